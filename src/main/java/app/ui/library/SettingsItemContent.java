/*
 * Supplies thirty shared content blocks for lists, dialogs and buttons: fixed French labels,
 * labels led by an icon and a gap, titled info sections, a spacer, and one call to O.J0_2.i. Each
 * public constant wraps one kind. k switches on that kind, casts scopeArg to the scope its branch
 * needs, draws fixed content through the composer and returns Z5.r_2.a. No branch reads any field
 * but kind, so one constant can be reused by every caller whose scope type matches its branch.
 */
package app.ui.library;

import com.alrira.tvfix.MobileIcons;

public final class SettingsItemContent implements o6.o_2 {

    /**
     * Kind 0 needs a B.c_2 scope and is the only item-scope kind that draws plain text: a fixed
     * hint on which libraries get processed.
     */
    public static final SettingsItemContent LIBRARY_SELECTION_HINT = new SettingsItemContent(0);

    /**
     * Kinds 1, 4, 14, 21 and 25 draw the same Annuler text in a z.F_2 scope. Each has its own
     * case, so editing one label leaves the other four unchanged.
     */
    public static final SettingsItemContent CANCEL_LABEL = new SettingsItemContent(1);

    /**
     * Kind 2 draws Reprendre as a plain $this$Button label with no icon.
     */
    public static final SettingsItemContent RESUME_LABEL = new SettingsItemContent(2);

    /**
     * Kind 3 draws an icon, a gap of 8 and a label. It is one of three kinds naming their scope
     * $this$OutlinedButton, along with kind 10 and the default branch.
     */
    public static final SettingsItemContent SHOW_AND_UNLOCK_LABEL = new SettingsItemContent(3);

    public static final SettingsItemContent CANCEL_LABEL_2 = new SettingsItemContent(4);

    /**
     * Kind 5 is one of six info sections (kinds 5, 7, 9, 16, 20 and 27). Each passes a fixed
     * title, a fixed body and 54 to infoSection inside a B.c_2 scope.
     */
    public static final SettingsItemContent MEDIA3_CREDIT = new SettingsItemContent(5);

    /**
     * Kind 6 draws no text, only a spacer sized by c_2.e with 32.
     */
    public static final SettingsItemContent BOTTOM_SPACER = new SettingsItemContent(6);

    public static final SettingsItemContent THIRD_PARTY_LICENSES = new SettingsItemContent(7);

    /**
     * Kind 8 draws Déverrouiller as a plain $this$Button label. The icon-led show-and-unlock and
     * hide-and-lock actions are kinds 3 and 10.
     */
    public static final SettingsItemContent UNLOCK_LABEL = new SettingsItemContent(8);

    public static final SettingsItemContent DELETION_INFO = new SettingsItemContent(9);

    public static final SettingsItemContent HIDE_AND_LOCK_LABEL = new SettingsItemContent(10);

    /**
     * Kind 11 draws a plain Supprimer label as $this$Button. Kind 26 draws the same word after an
     * icon and a gap of 7, as $this$TextButton.
     */
    public static final SettingsItemContent DELETE_LABEL = new SettingsItemContent(11);

    /**
     * Kind 12 and kind 29 draw the same icon, gap of 8 and Parcourir label. They differ only in
     * scope name: $this$Button here and $this$OutlinedButton for 29.
     */
    public static final SettingsItemContent BROWSE_LABEL = new SettingsItemContent(12);

    /**
     * Kinds 13 and 28 both draw Fermer as $this$TextButton, each from its own case.
     */
    public static final SettingsItemContent CLOSE_LABEL = new SettingsItemContent(13);

    public static final SettingsItemContent CANCEL_LABEL_3 = new SettingsItemContent(14);

    /**
     * Kind 15 draws an icon alone, with no gap or text, as $this$FilledTonalButton.
     */
    public static final SettingsItemContent SEEK_BACK_ICON = new SettingsItemContent(15);

    public static final SettingsItemContent PROGRAM_GUIDE_INFO = new SettingsItemContent(16);

    public static final SettingsItemContent IMPORT_CONF_LABEL = new SettingsItemContent(17);

    /**
     * Kind 18 only calls O.J0_2.i with fixed arguments and draws no text of its own.
     */
    public static final SettingsItemContent LOADING_INDICATOR = new SettingsItemContent(18);

    public static final SettingsItemContent SELECT_ALL_LABEL = new SettingsItemContent(19);

    public static final SettingsItemContent SECRETS_INFO = new SettingsItemContent(20);

    public static final SettingsItemContent CANCEL_LABEL_4 = new SettingsItemContent(21);

    public static final SettingsItemContent PRIVACY_POLICY_LABEL = new SettingsItemContent(22);

    public static final SettingsItemContent CREATE_FIRST_PROFILE_LABEL = new SettingsItemContent(23);

    public static final SettingsItemContent RESET_LABEL = new SettingsItemContent(24);

    public static final SettingsItemContent CANCEL_LABEL_5 = new SettingsItemContent(25);

    public static final SettingsItemContent DELETE_WITH_ICON_LABEL = new SettingsItemContent(26);

    public static final SettingsItemContent NETWORK_LIBRARIES_CREDIT = new SettingsItemContent(27);

    public static final SettingsItemContent CLOSE_LABEL_2 = new SettingsItemContent(28);

    /**
     * Kind 29 has no case of its own and reaches the default branch.
     */
    public static final SettingsItemContent BROWSE_LABEL_2 = new SettingsItemContent(29);

    /**
     * Picks the branch k runs: values 0 to 28 each have a case. Every other value, whether 29 or
     * any other number passed to the public constructor, takes the default Parcourir branch.
     */
    public final int kind;

    /**
     * Public, so callers can build new instances; one with an existing kind draws the same content
     * as the matching constant.
     */
    public SettingsItemContent(int kind) {
        this.kind = kind;
    }

    // Each branch skips recomposition when the composer reports nothing changed.
    @Override
    public final Object k(Object scopeArg, Object composerArg, Object changedArg) {
        // Each case casts scopeArg without a check, so pairing a constant with the wrong scope
        // fails. For example, CANCEL_LABEL (kind 1) given a B.c_2 item scope throws
        // ClassCastException at the z.F_2 cast.
        switch (this.kind) {
            case 0:
                {
                    B.c_2 scope = (B.c_2) scopeArg;
                    R.o_2 composer = (R.o_2) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    // The name string passed with the scope tracks its type: $this$item in every
                    // B.c_2 case, and a button name in every z.F_2 case.
                    p6.l_2.e(scope, "$this$item");
                    // The same test runs in every case. Changed 0x10 or 0x12 masks to 16 and skips
                    // drawing only if composer.z() is true, while 0x01, 0x11 or 0 always draw.
                    if ((changed & 0x11) == 16 && composer.z()) {
                        composer.P();
                    } else {
                        // The only text call in this class with k0.p_2.c as third argument. It
                        // also passes 390 and 58 where the plain labels pass 6 and 62.
                        MaterialComponents.text("Choisissez les bibliothèques à traiter. Une protection provenant du catalogue ou d’une catégorie ne sera jamais retirée ici.",
                                null, k0.p_2.c, 0L, null, 0, composer, 390, 58);
                    }
                    return Z5.r_2.a;
                }
            case 1:
                {
                    z.F_2 scope = (z.F_2) scopeArg;
                    R.o_2 composer = (R.o_2) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    p6.l_2.e(scope, "$this$TextButton");
                    if ((changed & 0x11) == 16 && composer.z()) {
                        composer.P();
                    } else {
                        // First of the five identical Annuler labels; the others are kinds 4, 14,
                        // 21 and 25.
                        MaterialComponents.text("Annuler", null, 0L, 0L, null, 0, composer, 6, 62);
                    }
                    return Z5.r_2.a;
                }
            case 2:
                {
                    z.F_2 scope = (z.F_2) scopeArg;
                    R.o_2 composer = (R.o_2) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    p6.l_2.e(scope, "$this$Button");
                    if ((changed & 0x11) == 16 && composer.z()) {
                        composer.P();
                    } else {
                        MaterialComponents.text("Reprendre", null, 0L, 0L, null, 0, composer, 6, 62);
                    }
                    return Z5.r_2.a;
                }
            case 3:
                {
                    z.F_2 scope = (z.F_2) scopeArg;
                    R.o_2 composer = (R.o_2) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    p6.l_2.e(scope, "$this$OutlinedButton");
                    if ((changed & 0x11) == 16 && composer.z()) {
                        composer.P();
                    } else {
                        // Icon, spacer and text are called in this order. Kinds 10, 12, 17, 22,
                        // 23, 26 and the default repeat the same three calls with their own icon
                        // and label.
                        MaterialComponents.icon(A8.g_2.B(), null, null, 0L, composer, 48, 12);
                        // The gap is c_2.n with 8 here. Kinds 17 and 26 pass 7 instead, and they
                        // are the only two that differ.
                        z.b_2.a(composer, androidx.compose.foundation.layout.c_2.n(d0.o_2.b, 8));
                        MaterialComponents.text("Afficher et déverrouiller", null, 0L, 0L, null, 0, composer, 6, 62);
                    }
                    return Z5.r_2.a;
                }
            case 4:
                {
                    z.F_2 scope = (z.F_2) scopeArg;
                    R.o_2 composer = (R.o_2) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    p6.l_2.e(scope, "$this$TextButton");
                    if ((changed & 0x11) == 16 && composer.z()) {
                        composer.P();
                    } else {
                        MaterialComponents.text("Annuler", null, 0L, 0L, null, 0, composer, 6, 62);
                    }
                    return Z5.r_2.a;
                }
            case 5:
                {
                    B.c_2 scope = (B.c_2) scopeArg;
                    R.o_2 composer = (R.o_2) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    p6.l_2.e(scope, "$this$item");
                    if ((changed & 0x11) == 16 && composer.z()) {
                        composer.P();
                    } else {
                        // Title and body are fixed strings on media playback. 54 is passed the
                        // same way by all six infoSection calls.
                        MaterialComponents.infoSection("AndroidX Media3 / ExoPlayer",
                                "Lecture audio et vidéo, HLS, RTSP, sessions persistantes, arrière-plan, Android Auto et Google Cast.",
                                composer, 54);
                    }
                    return Z5.r_2.a;
                }
            case 6:
                {
                    B.c_2 scope = (B.c_2) scopeArg;
                    R.o_2 composer = (R.o_2) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    p6.l_2.e(scope, "$this$item");
                    if ((changed & 0x11) == 16 && composer.z()) {
                        composer.P();
                    } else {
                        // Sized with c_2.e and 32, not with c_2.n as the icon gaps are, and
                        // preceded by no other call.
                        z.b_2.a(composer, androidx.compose.foundation.layout.c_2.e(d0.o_2.b, 32));
                    }
                    return Z5.r_2.a;
                }
            case 7:
                {
                    B.c_2 scope = (B.c_2) scopeArg;
                    R.o_2 composer = (R.o_2) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    p6.l_2.e(scope, "$this$item");
                    if ((changed & 0x11) == 16 && composer.z()) {
                        composer.P();
                    } else {
                        // Body text naming third-party libraries and their license, held as one
                        // string literal.
                        MaterialComponents.infoSection("Licences tierces",
                                "AndroidX, Media3, Compose, Retrofit, OkHttp, Moshi, Coil, SMBJ et la bibliothèque tunnel WireGuard utilisent la licence Apache 2.0. Leurs avis de licence restent ceux distribués par leurs projets respectifs.",
                                composer, 54);
                    }
                    return Z5.r_2.a;
                }
            case 8:
                {
                    z.F_2 scope = (z.F_2) scopeArg;
                    R.o_2 composer = (R.o_2) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    p6.l_2.e(scope, "$this$Button");
                    if ((changed & 0x11) == 16 && composer.z()) {
                        composer.P();
                    } else {
                        // Plain label with no icon, unlike kinds 3 and 10, which lead with an icon
                        // and a gap.
                        MaterialComponents.text("Déverrouiller", null, 0L, 0L, null, 0, composer, 6, 62);
                    }
                    return Z5.r_2.a;
                }
            case 9:
                {
                    B.c_2 scope = (B.c_2) scopeArg;
                    R.o_2 composer = (R.o_2) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    p6.l_2.e(scope, "$this$item");
                    if ((changed & 0x11) == 16 && composer.z()) {
                        composer.P();
                    } else {
                        // Fixed text on what deleting an account removes and what it leaves. It is
                        // display text only; nothing in this case deletes anything.
                        MaterialComponents.infoSection("Suppression",
                                "Supprimer un compte efface sa configuration locale mais ne supprime jamais automatiquement les médias SMB. Une suppression distante de média exige une sélection explicite et une confirmation indiquant que l’opération est irréversible.",
                                composer, 54);
                    }
                    return Z5.r_2.a;
                }
            case 10:
                {
                    z.F_2 scope = (z.F_2) scopeArg;
                    R.o_2 composer = (R.o_2) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    p6.l_2.e(scope, "$this$OutlinedButton");
                    if ((changed & 0x11) == 16 && composer.z()) {
                        composer.P();
                    } else {
                        // Same three-call layout as kind 3, with icon a.a_2.z() and the Masquer et
                        // verrouiller label.
                        MaterialComponents.icon(a.a_2.z(), null, null, 0L, composer, 48, 12);
                        z.b_2.a(composer, androidx.compose.foundation.layout.c_2.n(d0.o_2.b, 8));
                        MaterialComponents.text("Masquer et verrouiller", null, 0L, 0L, null, 0, composer, 6, 62);
                    }
                    return Z5.r_2.a;
                }
            case 11:
                {
                    z.F_2 scope = (z.F_2) scopeArg;
                    R.o_2 composer = (R.o_2) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    p6.l_2.e(scope, "$this$Button");
                    if ((changed & 0x11) == 16 && composer.z()) {
                        composer.P();
                    } else {
                        // Plain Supprimer with no icon; kind 26 is the icon-led variant.
                        MaterialComponents.text("Supprimer", null, 0L, 0L, null, 0, composer, 6, 62);
                    }
                    return Z5.r_2.a;
                }
            case 12:
                {
                    z.F_2 scope = (z.F_2) scopeArg;
                    R.o_2 composer = (R.o_2) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    p6.l_2.e(scope, "$this$Button");
                    if ((changed & 0x11) == 16 && composer.z()) {
                        composer.P();
                    } else {
                        // Same icon a.a_2.w(), gap and label as the default branch. A change to
                        // one of the two is not reflected in the other.
                        MaterialComponents.icon(a.a_2.w(), null, null, 0L, composer, 48, 12);
                        z.b_2.a(composer, androidx.compose.foundation.layout.c_2.n(d0.o_2.b, 8));
                        MaterialComponents.text("Parcourir", null, 0L, 0L, null, 0, composer, 6, 62);
                    }
                    return Z5.r_2.a;
                }
            case 13:
                {
                    z.F_2 scope = (z.F_2) scopeArg;
                    R.o_2 composer = (R.o_2) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    p6.l_2.e(scope, "$this$TextButton");
                    if ((changed & 0x11) == 16 && composer.z()) {
                        composer.P();
                    } else {
                        // Fermer label, identical to kind 28.
                        MaterialComponents.text("Fermer", null, 0L, 0L, null, 0, composer, 6, 62);
                    }
                    return Z5.r_2.a;
                }
            case 14:
                {
                    z.F_2 scope = (z.F_2) scopeArg;
                    R.o_2 composer = (R.o_2) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    p6.l_2.e(scope, "$this$TextButton");
                    if ((changed & 0x11) == 16 && composer.z()) {
                        composer.P();
                    } else {
                        MaterialComponents.text("Annuler", null, 0L, 0L, null, 0, composer, 6, 62);
                    }
                    return Z5.r_2.a;
                }
            case 15:
                {
                    z.F_2 scope = (z.F_2) scopeArg;
                    R.o_2 composer = (R.o_2) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    p6.l_2.e(scope, "$this$FilledTonalButton");
                    if ((changed & 0x11) == 16 && composer.z()) {
                        composer.P();
                    } else {
                        // The only icon here with a non-null second argument: −15 s, written with
                        // U+2212 minus sign rather than an ASCII hyphen. The icon comes from
                        // MobileIcons.seek(false), cast to q0.e_2.
                        MaterialComponents.icon((q0.e_2) MobileIcons.seek(false), "\u221215 s", null, 0L, composer, 48, 12);
                    }
                    return Z5.r_2.a;
                }
            case 16:
                {
                    B.c_2 scope = (B.c_2) scopeArg;
                    R.o_2 composer = (R.o_2) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    p6.l_2.e(scope, "$this$item");
                    if ((changed & 0x11) == 16 && composer.z()) {
                        composer.P();
                    } else {
                        // Fixed text on the program guide and its cache, drawn like the other info
                        // sections with 54.
                        MaterialComponents.infoSection("Guide des programmes",
                                "L’EPG court et le XMLTV proviennent du fournisseur Xtream configuré. Le XMLTV est analysé en flux ; seul le résultat borné à la fenêtre utile est conservé dans le cache privé de Gplayer, puis il expire automatiquement selon le réglage choisi.",
                                composer, 54);
                    }
                    return Z5.r_2.a;
                }
            case 17:
                {
                    z.F_2 scope = (z.F_2) scopeArg;
                    R.o_2 composer = (R.o_2) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    p6.l_2.e(scope, "$this$Button");
                    if ((changed & 0x11) == 16 && composer.z()) {
                        composer.P();
                    } else {
                        // Icon A8.g_2.A(), followed by one of the two gaps of 7 rather than 8.
                        MaterialComponents.icon(A8.g_2.A(), null, null, 0L, composer, 48, 12);
                        z.b_2.a(composer, androidx.compose.foundation.layout.c_2.n(d0.o_2.b, 7));
                        MaterialComponents.text("Importer un .conf", null, 0L, 0L, null, 0, composer, 6, 62);
                    }
                    return Z5.r_2.a;
                }
            case 18:
                {
                    B.c_2 scope = (B.c_2) scopeArg;
                    R.o_2 composer = (R.o_2) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    p6.l_2.e(scope, "$this$item");
                    if ((changed & 0x11) == 16 && composer.z()) {
                        composer.P();
                    } else {
                        // The only call in this class to O.J0_2.i. All its arguments are fixed,
                        // with the composer fourth.
                        O.J0_2.i(null, 0.0F, 0L, composer, 0);
                    }
                    return Z5.r_2.a;
                }
            case 19:
                {
                    z.F_2 scope = (z.F_2) scopeArg;
                    R.o_2 composer = (R.o_2) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    p6.l_2.e(scope, "$this$TextButton");
                    if ((changed & 0x11) == 16 && composer.z()) {
                        composer.P();
                    } else {
                        // Tout sélectionner as $this$TextButton; no selection logic lives in this
                        // class.
                        MaterialComponents.text("Tout sélectionner", null, 0L, 0L, null, 0, composer, 6, 62);
                    }
                    return Z5.r_2.a;
                }
            case 20:
                {
                    B.c_2 scope = (B.c_2) scopeArg;
                    R.o_2 composer = (R.o_2) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    p6.l_2.e(scope, "$this$item");
                    if ((changed & 0x11) == 16 && composer.z()) {
                        composer.P();
                    } else {
                        // Fixed text on how stored secrets and the parental code are kept. It is
                        // display text only, and nothing in this case stores or encrypts anything.
                        MaterialComponents.infoSection("Secrets",
                                "Les mots de passe Xtream, identifiants SMB, secrets IKEv2, identités PKCS#12 et configurations WireGuard — clés privées comprises — sont chiffrés avec une clé protégée par Android Keystore. Le code parental lui-même n’est jamais enregistré : seule une dérivation PBKDF2 avec sel aléatoire est conservée.",
                                composer, 54);
                    }
                    return Z5.r_2.a;
                }
            case 21:
                {
                    z.F_2 scope = (z.F_2) scopeArg;
                    R.o_2 composer = (R.o_2) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    p6.l_2.e(scope, "$this$TextButton");
                    if ((changed & 0x11) == 16 && composer.z()) {
                        composer.P();
                    } else {
                        // Fourth of the five identical Annuler labels.
                        MaterialComponents.text("Annuler", null, 0L, 0L, null, 0, composer, 6, 62);
                    }
                    return Z5.r_2.a;
                }
            case 22:
                {
                    z.F_2 scope = (z.F_2) scopeArg;
                    R.o_2 composer = (R.o_2) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    p6.l_2.e(scope, "$this$Button");
                    if ((changed & 0x11) == 16 && composer.z()) {
                        composer.P();
                    } else {
                        // Kinds 22 and 23 are icon-led $this$Button labels with a gap of 8,
                        // differing only in icon and text.
                        MaterialComponents.icon(r6.a_2.K(), null, null, 0L, composer, 48, 12);
                        z.b_2.a(composer, androidx.compose.foundation.layout.c_2.n(d0.o_2.b, 8));
                        MaterialComponents.text("Politique de confidentialité", null, 0L, 0L, null, 0, composer, 6, 62);
                    }
                    return Z5.r_2.a;
                }
            case 23:
                {
                    z.F_2 scope = (z.F_2) scopeArg;
                    R.o_2 composer = (R.o_2) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    p6.l_2.e(scope, "$this$Button");
                    if ((changed & 0x11) == 16 && composer.z()) {
                        composer.P();
                    } else {
                        MaterialComponents.icon(g8.m_2.y(), null, null, 0L, composer, 48, 12);
                        z.b_2.a(composer, androidx.compose.foundation.layout.c_2.n(d0.o_2.b, 8));
                        MaterialComponents.text("Créer mon premier profil IKEv2", null, 0L, 0L, null, 0, composer, 6, 62);
                    }
                    return Z5.r_2.a;
                }
            case 24:
                {
                    z.F_2 scope = (z.F_2) scopeArg;
                    R.o_2 composer = (R.o_2) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    p6.l_2.e(scope, "$this$TextButton");
                    if ((changed & 0x11) == 16 && composer.z()) {
                        composer.P();
                    } else {
                        // Réinitialiser as a plain $this$TextButton label with no icon.
                        MaterialComponents.text("Réinitialiser", null, 0L, 0L, null, 0, composer, 6, 62);
                    }
                    return Z5.r_2.a;
                }
            case 25:
                {
                    z.F_2 scope = (z.F_2) scopeArg;
                    R.o_2 composer = (R.o_2) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    p6.l_2.e(scope, "$this$TextButton");
                    if ((changed & 0x11) == 16 && composer.z()) {
                        composer.P();
                    } else {
                        // Last of the five identical Annuler labels.
                        MaterialComponents.text("Annuler", null, 0L, 0L, null, 0, composer, 6, 62);
                    }
                    return Z5.r_2.a;
                }
            case 26:
                {
                    z.F_2 scope = (z.F_2) scopeArg;
                    R.o_2 composer = (R.o_2) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    p6.l_2.e(scope, "$this$TextButton");
                    if ((changed & 0x11) == 16 && composer.z()) {
                        composer.P();
                    } else {
                        // Gap of 7, as in kind 17. This icon-led Supprimer is a $this$TextButton,
                        // while kind 11 is a plain $this$Button.
                        MaterialComponents.icon(j5.C_2.v(), null, null, 0L, composer, 48, 12);
                        z.b_2.a(composer, androidx.compose.foundation.layout.c_2.n(d0.o_2.b, 7));
                        MaterialComponents.text("Supprimer", null, 0L, 0L, null, 0, composer, 6, 62);
                    }
                    return Z5.r_2.a;
                }
            case 27:
                {
                    B.c_2 scope = (B.c_2) scopeArg;
                    R.o_2 composer = (R.o_2) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    p6.l_2.e(scope, "$this$item");
                    if ((changed & 0x11) == 16 && composer.z()) {
                        composer.P();
                    } else {
                        // Last of the six info sections; its title and body are fixed strings
                        // about networking and parsing libraries.
                        MaterialComponents.infoSection("Retrofit, OkHttp et Moshi",
                                "Communication avec les API Xtream, téléchargement des flux et décodage JSON. XML Pull Parser analyse le guide XMLTV en flux.",
                                composer, 54);
                    }
                    return Z5.r_2.a;
                }
            case 28:
                {
                    z.F_2 scope = (z.F_2) scopeArg;
                    R.o_2 composer = (R.o_2) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    p6.l_2.e(scope, "$this$TextButton");
                    if ((changed & 0x11) == 16 && composer.z()) {
                        composer.P();
                    } else {
                        // Same Fermer label as kind 13, kept as a separate case.
                        MaterialComponents.text("Fermer", null, 0L, 0L, null, 0, composer, 6, 62);
                    }
                    return Z5.r_2.a;
                }
            // Reached by kind 29 and by any kind above 28 or below 0.
            default:
                {
                    z.F_2 scope = (z.F_2) scopeArg;
                    R.o_2 composer = (R.o_2) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    p6.l_2.e(scope, "$this$OutlinedButton");
                    if ((changed & 0x11) == 16 && composer.z()) {
                        composer.P();
                    } else {
                        // Same icon, gap and label as kind 12, under the $this$OutlinedButton name
                        // instead of $this$Button.
                        MaterialComponents.icon(a.a_2.w(), null, null, 0L, composer, 48, 12);
                        z.b_2.a(composer, androidx.compose.foundation.layout.c_2.n(d0.o_2.b, 8));
                        MaterialComponents.text("Parcourir", null, 0L, 0L, null, 0, composer, 6, 62);
                    }
                    return Z5.r_2.a;
                }
        }
    }
}

/*
 * Supplies the content lambdas that settings screens hand to buttons and lazy list items. It is
 * one Function3 class whose index, fixed at construction, picks which switch branch in invoke
 * runs. Callers pass the receiver scope, a Composer and an int change mask. invoke casts them,
 * checks that the scope is not null, and then either skips the group or emits that branch's
 * content through AccountScreens text, card and header helpers, SpacerComposable, or an embedded
 * Android view. Thirty shared static instances cover indices 0 to 29, and each branch yields Unit.
 * Two branches build vector icons lazily and keep them in static fields shared by all callers.
 */
package app.ui.library;

import com.alrira.tvfix.MobileIcons;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import accounticons.LogoutIcons;
import actionicons.DeleteIcons;
import appicons.MaterialIcons;
import editicons.RemoveIcon;
import graphics.ContentColors;
import graphics.SolidColorBrush;
import infoicons.PolicyIcons;
import layout.ButtonScope;
import layout.SpacerComposable;
import lazy.LazyItemScope;
import material.Typography;
import material.TypographyLocals;
import paths.PathBuilder;
import runtime.Composer;
import runtime.ComposerCompanion;
import ui.ModifierCompanion;
import vector.CloseNode;
import vector.HorizontalToNode;
import vector.ImageVector;
import vector.ImageVectorBuilder;
import vector.MoveToNode;
import vector.RelativeCurveToNode;
import vector.RelativeHorizontalToNode;
import vector.RelativeReflectiveCurveToNode;
import views.ViewFactoryLambda;

/**
 * Composable content lambdas for settings screens; the index selects which content is drawn.
 */
public final class SettingsLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Each constant holds no state apart from its index, so one instance can be reused by any
     * number of call sites and compositions. A constant's name is only a label; what it draws is
     * decided by the matching case in invoke.
     */
    public static final SettingsLambda guideTvButton = new SettingsLambda(0);
    public static final SettingsLambda googleCastItem = new SettingsLambda(1);
    public static final SettingsLambda seekForwardButton = new SettingsLambda(2);
    public static final SettingsLambda castViewItem = new SettingsLambda(3);
    public static final SettingsLambda contentResponsibilityItem = new SettingsLambda(4);
    public static final SettingsLambda wireGuardItem = new SettingsLambda(5);
    public static final SettingsLambda coilItem = new SettingsLambda(6);
    public static final SettingsLambda doneButton = new SettingsLambda(7);
    public static final SettingsLambda cancelTextButton = new SettingsLambda(8);
    public static final SettingsLambda deleteButton = new SettingsLambda(9);
    public static final SettingsLambda serverItem = new SettingsLambda(10);
    public static final SettingsLambda privacyPolicyButton = new SettingsLambda(11);
    public static final SettingsLambda saveButton = new SettingsLambda(12);
    public static final SettingsLambda smbButton = new SettingsLambda(13);
    public static final SettingsLambda logoutButton = new SettingsLambda(14);
    public static final SettingsLambda deleteBouquetButton = new SettingsLambda(15);
    public static final SettingsLambda extendedItem = new SettingsLambda(16);
    public static final SettingsLambda snoozeButton = new SettingsLambda(17);
    public static final SettingsLambda closeButton = new SettingsLambda(18);
    public static final SettingsLambda cancelTextButtonTwo = new SettingsLambda(19);
    public static final SettingsLambda spacerItem = new SettingsLambda(20);
    public static final SettingsLambda manageProtectedContentButton = new SettingsLambda(21);
    public static final SettingsLambda roomItem = new SettingsLambda(22);
    public static final SettingsLambda cancelTextButtonThree = new SettingsLambda(23);
    public static final SettingsLambda backButton = new SettingsLambda(24);
    public static final SettingsLambda googleCastAndCarsItem = new SettingsLambda(25);
    public static final SettingsLambda createAndContinueButton = new SettingsLambda(26);
    public static final SettingsLambda cancelTextButtonFive = new SettingsLambda(27);
    public static final SettingsLambda permanentDeleteButton = new SettingsLambda(28);
    /**
     * Index 29 has no case of its own and reaches the default branch, which draws the same Annuler
     * label as indices 8, 19, 23 and 27.
     */
    public static final SettingsLambda cancelTextButtonSix = new SettingsLambda(29);
    /**
     * Read only by the switch in invoke. Because it is final and set in the constructor, an
     * instance draws the same content for its whole life.
     */
    public final int index;

    /**
     * No range check is made: any int is accepted, and values outside 0 to 28, such as -1 or 30,
     * all fall to the default branch.
     */
    public SettingsLambda(int i) {
        index = i;
    }

    /**
     * Arguments come in the order receiver scope, composer, change mask. A wrong scope or composer
     * type, or a third argument that is not a Number, throws ClassCastException. A null third
     * argument throws NullPointerException on unboxing. Both happen before anything is emitted.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Base modifier for the spacer and size modifiers built in the branches. Branches that
        // only emit text or cards leave it unused.
        ModifierCompanion modifier = ModifierCompanion.INSTANCE;
        // The single result value for every branch, whether it drew or skipped, so a call that
        // returns normally gives back only Unit.
        Unit unit = Unit.INSTANCE;
        // Each branch skips drawing when the composer reports nothing changed.
        return switch (this.index) {
            case 0 -> {
                ButtonScope buttonScope = (ButtonScope) obj;
                Composer composer = (Composer) obj2;
                int changed = ((Number) obj3).intValue();
                // Throws if the receiver is null, before the composer is touched; the string only
                // names the receiver in the error message. Past this check the scope itself is not
                // used; the cast and check only tie each branch to the kind of slot it expects.
                Intrinsics.checkNotNullParameter(buttonScope, "$this$OutlinedButton");
                // With mask 0x11, the result is 16 only when bit 0x10 is set and bit 0x01 is
                // clear. A changed value of 16 gives 16 and may skip; 17 gives 17 and 0 gives 0,
                // so both draw. Skipping also needs getSkipping() to be true, so when the composer
                // is not skipping, even 16 draws.
                if ((changed & 0x11) == 16 && composer.getSkipping()) {
                        // Jumping to the group end leaves the content emitted on an earlier pass
                        // in place instead of emitting it again.
                        composer.skipToGroupEnd();
                } else {
                        // Icon, spacer and label are emitted in this call order, so swapping these
                        // calls changes where the icon sits relative to the label, for this index
                        // only.
                        AccountScreens.TranslatedText(MaterialIcons.guideIcon(), null, null, 0L, composer, 48, 12);
                        SpacerComposable.Spacer(composer, androidx.compose.foundation.layout.c_2.n(modifier, 8));
                        AccountScreens.LocalizedText("Guide TV", null, 0L, 0L, null, 0, composer, 6, 62);
                }
                yield unit;
            }
            case 1 -> {
                // Branches that cast obj to LazyItemScope work only as lazy list item content;
                // given a ButtonScope instead, this cast throws ClassCastException.
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int changed = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
                if ((changed & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                } else {
                        // Like the cards in cases 4, 5, 6, 22 and 25, this one takes the title
                        // first, then the body, then the composer and the same trailing 54.
                        AccountScreens.SummaryCard("Google Cast", "Une diffusion Cast transmet au récepteur sélectionné l’URL du média et ses métadonnées nécessaires. Les fichiers SMB privés ne sont pas envoyés à Cast lorsqu’ils ne sont pas directement accessibles au récepteur.", composer, 54);
                }
                yield unit;
            }
            case 2 -> {
                ButtonScope buttonScope = (ButtonScope) obj;
                Composer composer = (Composer) obj2;
                int changed = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(buttonScope, "$this$FilledTonalButton");
                if ((changed & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                } else {
                        // The result of MobileIcons.seek(true) is cast to ImageVector, so this
                        // line throws if that call returns another type. Unlike the other icon
                        // calls, the second argument carries the text +15 s instead of null, and
                        // no spacer or separate label follows.
                        AccountScreens.TranslatedText((ImageVector) MobileIcons.seek(true), "+15 s", null, 0L, composer, 48, 12);
                }
                yield unit;
            }
            case 3 -> {
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int changed = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
                if ((changed & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                } else {
                        // The group key must stay the same across recompositions so
                        // rememberedValue() finds the view factory stored on the first pass.
                        // startReplaceGroup and end(false) must stay paired on both the first-time
                        // and the cached path, or later groups would nest under this one.
                        composer.startReplaceGroup(1849434622);
                        Object remembered = composer.rememberedValue();
                        // rememberedValue returns the ComposerCompanion.EMPTY sentinel only while
                        // the slot has never been written. The factory is therefore created on the
                        // first pass, and this identity check skips creation on later passes.
                        if (remembered == ComposerCompanion.EMPTY) {
                            // The new factory must be stored with updateRememberedValue right
                            // away; without that, the sentinel would come back on every pass and a
                            // new factory would be built each time.
                            remembered = new ViewFactoryLambda(4);
                            composer.updateRememberedValue(remembered);
                        }
                        // This unchecked cast holds because the slot is only ever written with the
                        // factory created just above.
                        Function1<?, ?> viewFactory = (Function1<?, ?>) remembered;
                        composer.end(false);
                        // The factory passed here is the remembered instance from the slot above,
                        // so it is stable across recompositions of this item.
                        androidx.compose.ui.viewinterop.a_2.b(viewFactory, androidx.compose.foundation.a_2.e(androidx.compose.foundation.layout.c_2.k(modifier, 52), true, null), null, composer, 54, 4);
                }
                yield unit;
            }
            case 4 -> {
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int changed = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
                if ((changed & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                } else {
                        // Passes only literal strings and the composer, so this card depends on no
                        // state and draws the same on every pass that is not skipped.
                        AccountScreens.SummaryCard("Responsabilité du contenu", "Gplayer lit uniquement les sources indiquées par l’utilisateur. L’utilisateur reste responsable de ses droits d’accès, de lecture, de téléchargement et d’enregistrement.", composer, 54);
                }
                yield unit;
            }
            case 5 -> {
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int changed = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
                if ((changed & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                } else {
                        // This card only describes the tunnel feature; nothing in this branch
                        // starts or checks a tunnel.
                        AccountScreens.SummaryCard("WireGuard tunnel", "Moteur userspace officiel WireGuard, import de profils .conf et établissement du tunnel après consentement VPN Android.", composer, 54);
                }
                yield unit;
            }
            case 6 -> {
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int changed = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
                if ((changed & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                } else {
                        // Names the image loader on a card; this branch loads no images itself.
                        AccountScreens.SummaryCard("Coil", "Chargement des affiches et logos transmis par le fournisseur IPTV.", composer, 54);
                }
                yield unit;
            }
            case 7 -> {
                ButtonScope buttonScope = (ButtonScope) obj;
                Composer composer = (Composer) obj2;
                int changed = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
                if ((changed & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                } else {
                        // Text-only content: no icon or spacer is emitted, so the button holds
                        // just this label.
                        AccountScreens.LocalizedText("Terminé", null, 0L, 0L, null, 0, composer, 6, 62);
                }
                yield unit;
            }
            case 8 -> {
                ButtonScope buttonScope = (ButtonScope) obj;
                Composer composer = (Composer) obj2;
                int changed = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(buttonScope, "$this$TextButton");
                if ((changed & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                } else {
                        // Indices 8, 19, 23, 27 and the default branch draw this same label with
                        // the same arguments. They differ only in which instance a caller holds.
                        AccountScreens.LocalizedText("Annuler", null, 0L, 0L, null, 0, composer, 6, 62);
                }
                yield unit;
            }
            case 9 -> {
                ButtonScope buttonScope = (ButtonScope) obj;
                Composer composer = (Composer) obj2;
                int changed = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
                if ((changed & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                } else {
                        // Uses the same delete icon as index 15, but this branch's label is
                        // Supprimer and its null check names Button rather than TextButton; that
                        // name changes only the error message.
                        AccountScreens.TranslatedText(DeleteIcons.deleteIcon(), null, null, 0L, composer, 48, 12);
                        SpacerComposable.Spacer(composer, androidx.compose.foundation.layout.c_2.n(modifier, 8));
                        AccountScreens.LocalizedText("Supprimer", null, 0L, 0L, null, 0, composer, 6, 62);
                }
                yield unit;
            }
            case 10 -> {
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int changed = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
                if ((changed & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                } else {
                        // The only branch that uses HeaderText; it takes just the text, the
                        // composer and 6.
                        AccountScreens.HeaderText("Serveur", composer, 6);
                }
                yield unit;
            }
            case 11 -> {
                ButtonScope buttonScope = (ButtonScope) obj;
                Composer composer = (Composer) obj2;
                int changed = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(buttonScope, "$this$OutlinedButton");
                if ((changed & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                } else {
                        // Emits the icon from PolicyIcons, then a spacer and the label, the same
                        // three-step layout as indices 0, 9, 13, 14, 15, 17 and 21.
                        AccountScreens.TranslatedText(PolicyIcons.policyIcon(), null, null, 0L, composer, 48, 12);
                        SpacerComposable.Spacer(composer, androidx.compose.foundation.layout.c_2.n(modifier, 8));
                        AccountScreens.LocalizedText("Politique de confidentialité", null, 0L, 0L, null, 0, composer, 6, 62);
                }
                yield unit;
            }
            case 12 -> {
                ButtonScope buttonScope = (ButtonScope) obj;
                Composer composer = (Composer) obj2;
                int changed = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
                if ((changed & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                } else {
                        // Label-only button content, like indices 7, 18, 24, 26 and 28 apart from
                        // the Annuler branches.
                        AccountScreens.LocalizedText("Enregistrer", null, 0L, 0L, null, 0, composer, 6, 62);
                }
                yield unit;
            }
            case 13 -> {
                ButtonScope buttonScope = (ButtonScope) obj;
                Composer composer = (Composer) obj2;
                int changed = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
                if ((changed & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                } else {
                        // The icon comes from MaterialIcons, the same holder that supplies the
                        // icon in index 0.
                        AccountScreens.TranslatedText(MaterialIcons.smbIcon(), null, null, 0L, composer, 48, 12);
                        SpacerComposable.Spacer(composer, androidx.compose.foundation.layout.c_2.n(modifier, 8));
                        AccountScreens.LocalizedText("SMB", null, 0L, 0L, null, 0, composer, 6, 62);
                }
                yield unit;
            }
            case 14 -> {
                ButtonScope buttonScope = (ButtonScope) obj;
                Composer composer = (Composer) obj2;
                int changed = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(buttonScope, "$this$OutlinedButton");
                if ((changed & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                } else {
                        AccountScreens.TranslatedText(LogoutIcons.logoutIcon(), null, null, 0L, composer, 48, 12);
                        // This spacer is built with 7, while the icon buttons in indices 0, 9, 11,
                        // 13, 15 and 21 pass 8 and index 17 passes 6.
                        SpacerComposable.Spacer(composer, androidx.compose.foundation.layout.c_2.n(modifier, 7));
                        AccountScreens.LocalizedText("Déconnecter", null, 0L, 0L, null, 0, composer, 6, 62);
                }
                yield unit;
            }
            case 15 -> {
                ButtonScope buttonScope = (ButtonScope) obj;
                Composer composer = (Composer) obj2;
                int changed = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(buttonScope, "$this$TextButton");
                if ((changed & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                } else {
                        AccountScreens.TranslatedText(DeleteIcons.deleteIcon(), null, null, 0L, composer, 48, 12);
                        SpacerComposable.Spacer(composer, androidx.compose.foundation.layout.c_2.n(modifier, 8));
                        // Same icon and spacer as index 9, but under a TextButton receiver name
                        // and with a longer label.
                        AccountScreens.LocalizedText("Supprimer le bouquet", null, 0L, 0L, null, 0, composer, 6, 62);
                }
                yield unit;
            }
            case 16 -> {
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int changed = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
                if ((changed & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                } else {
                        // Reading LOCAL_TYPOGRAPHY through composer.consume ties this item to the
                        // provided Typography, so a new typography recomposes it. Its labelStyle
                        // goes in the style slot that the other text calls leave null, and the
                        // last argument is 46 instead of the 62 used elsewhere.
                        AccountScreens.LocalizedText("Étendue", null, 0L, 0L, ((Typography) composer.consume(TypographyLocals.LOCAL_TYPOGRAPHY)).labelStyle, 0, composer, 6, 46);
                }
                yield unit;
            }
            case 17 -> {
                ButtonScope buttonScope = (ButtonScope) obj;
                Composer composer = (Composer) obj2;
                int changed = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(buttonScope, "$this$OutlinedButton");
                if ((changed & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                } else {
                        // Builds the "remove" icon once and caches it.
                        ImageVector removeIcon = RemoveIcon.cached;
                        // A null field means the icon has not been built yet. Once the field is
                        // set, every later pass and every instance with index 17 reuses the same
                        // ImageVector, and nothing in this class clears it.
                        if (removeIcon == null) {
                            ImageVectorBuilder builder = new ImageVectorBuilder("Rounded.Remove", false);
                            SolidColorBrush brush = new SolidColorBrush(ContentColors.defaultColor);
                            ArrayList list = new ArrayList<>(32);
                            // Trace of the path: start at (18,13), go straight to x=6 giving
                            // (6,13), curve to (5,12), reflect-curve to (6,11), go right 12 to
                            // (18,11), curve to (19,12), reflect-curve back to (18,13), then
                            // close. The result is a bar spanning x 5 to 19 and y 11 to 13 with
                            // rounded ends.
                            list.add(new MoveToNode(18.0f, 13.0f));
                            list.add(new HorizontalToNode(6.0f));
                            list.add(new RelativeCurveToNode(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f, -1.0f));
                            list.add(new RelativeReflectiveCurveToNode(0.45f, -1.0f, 1.0f, -1.0f));
                            list.add(new RelativeHorizontalToNode(12.0f));
                            list.add(new RelativeCurveToNode(0.55f, 0.0f, 1.0f, 0.45f, 1.0f, 1.0f));
                            list.add(new RelativeReflectiveCurveToNode(-0.45f, 1.0f, -1.0f, 1.0f));
                            list.add(CloseNode.INSTANCE);
                            // All eight nodes form one path, filled with the solid brush created
                            // above from ContentColors.defaultColor.
                            ImageVectorBuilder.addPath(builder, list, brush);
                            removeIcon = builder.build();
                            // Stored only after build returns, so later passes skip the whole
                            // builder block above.
                            RemoveIcon.cached = removeIcon;
                        }
                        // The icon call passes null for text, so the label comes from the
                        // LocalizedText call below, after a spacer built with 6.
                        AccountScreens.TranslatedText(removeIcon, null, null, 0L, composer, 48, 12);
                        SpacerComposable.Spacer(composer, androidx.compose.foundation.layout.c_2.n(modifier, 6));
                        AccountScreens.LocalizedText("Retarder de 15 minutes", null, 0L, 0L, null, 0, composer, 6, 62);
                }
                yield unit;
            }
            case 18 -> {
                ButtonScope buttonScope = (ButtonScope) obj;
                Composer composer = (Composer) obj2;
                int changed = ((Number) obj3).intValue();
                // Checked under the Button receiver name; the content is the Fermer label alone,
                // with no icon.
                Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
                if ((changed & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                } else {
                        AccountScreens.LocalizedText("Fermer", null, 0L, 0L, null, 0, composer, 6, 62);
                }
                yield unit;
            }
            case 19 -> {
                ButtonScope buttonScope = (ButtonScope) obj;
                Composer composer = (Composer) obj2;
                int changed = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(buttonScope, "$this$TextButton");
                if ((changed & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                } else {
                        AccountScreens.LocalizedText("Annuler", null, 0L, 0L, null, 0, composer, 6, 62);
                }
                yield unit;
            }
            case 20 -> {
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int changed = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
                if ((changed & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                } else {
                        // The only branch that emits nothing but a spacer, and the only one that
                        // calls c_2.e, here with 28, rather than c_2.n.
                        SpacerComposable.Spacer(composer, androidx.compose.foundation.layout.c_2.e(modifier, 28));
                }
                yield unit;
            }
            case 21 -> {
                ButtonScope buttonScope = (ButtonScope) obj;
                Composer composer = (Composer) obj2;
                int changed = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(buttonScope, "$this$OutlinedButton");
                if ((changed & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                } else {
                        // Builds the shared-folder icon once and caches it.
                        ImageVector folderSharedIcon = com.google.android.gms.internal.cast.o_2.b;
                        // Same lazy build as the remove icon: the static field read above is null
                        // until the first pass with index 21, then holds the built vector for all
                        // later passes.
                        if (folderSharedIcon == null) {
                            ImageVectorBuilder builder2 = new ImageVectorBuilder("Rounded.FolderShared", false);
                            SolidColorBrush brush = new SolidColorBrush(ContentColors.defaultColor);
                            PathBuilder pathBuilder = new PathBuilder(5, false);
                            // First subpath, the folder: from (20,6) go left 8 to (12,6), step by
                            // (-1.41,-1.41), curve to (9.17,4), run to (4,4), round down to
                            // (2,18), round to (4,20), go right 16 to (20,20), round up to
                            // (22,18), go to (22,8) and round back to (20,6).
                            pathBuilder.moveTo(20.0f, 6.0f);
                            pathBuilder.horizontalLineToRelative(-8.0f);
                            pathBuilder.lineToRelative(-1.41f, -1.41f);
                            pathBuilder.curveTo(10.21f, 4.21f, 9.7f, 4.0f, 9.17f, 4.0f);
                            pathBuilder.lineTo(4.0f, 4.0f);
                            pathBuilder.curveToRelative(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f);
                            pathBuilder.lineTo(2.0f, 18.0f);
                            pathBuilder.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                            pathBuilder.horizontalLineToRelative(16.0f);
                            pathBuilder.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                            pathBuilder.lineTo(22.0f, 8.0f);
                            pathBuilder.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                            pathBuilder.close();
                            // Second subpath, a circle: from (15,9) four quarter curves pass
                            // (17,11), (15,13) and (13,11) and return to (15,9), giving centre
                            // (15,11) and radius 2.
                            pathBuilder.moveTo(15.0f, 9.0f);
                            pathBuilder.curveToRelative(1.1f, 0.0f, 2.0f, 0.9f, 2.0f, 2.0f);
                            pathBuilder.reflectiveCurveToRelative(-0.9f, 2.0f, -2.0f, 2.0f);
                            pathBuilder.reflectiveCurveToRelative(-2.0f, -0.9f, -2.0f, -2.0f);
                            pathBuilder.reflectiveCurveToRelative(0.9f, -2.0f, 2.0f, -2.0f);
                            pathBuilder.close();
                            // Third subpath, a base under the circle: from (19,17) go left 8 to
                            // (11,17), up 1 to (11,16), curve to (15,14), reflect-curve to
                            // (19,16), down 1 and close, giving a shape 8 wide.
                            pathBuilder.moveTo(19.0f, 17.0f);
                            pathBuilder.horizontalLineToRelative(-8.0f);
                            pathBuilder.verticalLineToRelative(-1.0f);
                            pathBuilder.curveToRelative(0.0f, -1.33f, 2.67f, -2.0f, 4.0f, -2.0f);
                            pathBuilder.reflectiveCurveToRelative(4.0f, 0.67f, 4.0f, 2.0f);
                            pathBuilder.verticalLineToRelative(1.0f);
                            pathBuilder.close();
                            // pathBuilder.nodes holds all three subpaths, so they are added as one
                            // path with one brush; each close() ends a subpath before the next
                            // moveTo starts another.
                            ImageVectorBuilder.addPath(builder2, pathBuilder.nodes, brush);
                            folderSharedIcon = builder2.build();
                            com.google.android.gms.internal.cast.o_2.b = folderSharedIcon;
                        }
                        // The folder vector goes first, then the 8-wide spacer and the label, as
                        // in the other icon buttons.
                        AccountScreens.TranslatedText(folderSharedIcon, null, null, 0L, composer, 48, 12);
                        SpacerComposable.Spacer(composer, androidx.compose.foundation.layout.c_2.n(modifier, 8));
                        AccountScreens.LocalizedText("Gérer les contenus protégés", null, 0L, 0L, null, 0, composer, 6, 62);
                }
                yield unit;
            }
            case 22 -> {
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int changed = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
                if ((changed & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                } else {
                        // The card lists what is kept locally as display text only; this branch
                        // reads or writes none of that data.
                        AccountScreens.SummaryCard("Room", "Comptes, historique, reprise, bouquets, catégories, protections et index des transferts stockés localement.", composer, 54);
                }
                yield unit;
            }
            case 23 -> {
                ButtonScope buttonScope = (ButtonScope) obj;
                Composer composer = (Composer) obj2;
                int changed = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(buttonScope, "$this$TextButton");
                if ((changed & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                } else {
                        AccountScreens.LocalizedText("Annuler", null, 0L, 0L, null, 0, composer, 6, 62);
                }
                yield unit;
            }
            case 24 -> {
                ButtonScope buttonScope = (ButtonScope) obj;
                Composer composer = (Composer) obj2;
                int changed = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(buttonScope, "$this$OutlinedButton");
                if ((changed & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                } else {
                        // Uses an OutlinedButton receiver name but shows text only, unlike the
                        // other OutlinedButton branches (0, 11, 14, 17 and 21), which add an icon.
                        AccountScreens.LocalizedText("Retour", null, 0L, 0L, null, 0, composer, 6, 62);
                }
                yield unit;
            }
            case 25 -> {
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int changed = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
                if ((changed & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                } else {
                        // Another literal-text card; its title and body are passed in the same
                        // order as the card in index 1.
                        AccountScreens.SummaryCard("Google Cast et Android for Cars", "Diffusion vers les récepteurs Cast compatibles et bibliothèque audio adaptée à Android Auto/Automotive OS.", composer, 54);
                }
                yield unit;
            }
            case 26 -> {
                ButtonScope buttonScope = (ButtonScope) obj;
                Composer composer = (Composer) obj2;
                int changed = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
                if ((changed & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                } else {
                        // Label-only content under a Button receiver name; no icon or spacer is
                        // emitted.
                        AccountScreens.LocalizedText("Créer et continuer", null, 0L, 0L, null, 0, composer, 6, 62);
                }
                yield unit;
            }
            case 27 -> {
                ButtonScope buttonScope = (ButtonScope) obj;
                Composer composer = (Composer) obj2;
                int changed = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(buttonScope, "$this$TextButton");
                if ((changed & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                } else {
                        AccountScreens.LocalizedText("Annuler", null, 0L, 0L, null, 0, composer, 6, 62);
                }
                yield unit;
            }
            case 28 -> {
                ButtonScope buttonScope = (ButtonScope) obj;
                Composer composer = (Composer) obj2;
                int changed = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
                if ((changed & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                } else {
                        // Label-only content like index 12, checked under the Button receiver
                        // name.
                        AccountScreens.LocalizedText("Supprimer définitivement", null, 0L, 0L, null, 0, composer, 6, 62);
                }
                yield unit;
            }
            // Catches index 29 and any index the switch does not list. It checks for a TextButton
            // receiver and draws Annuler, so an unexpected index shows a cancel label rather than
            // failing.
            default -> {
                ButtonScope buttonScope = (ButtonScope) obj;
                Composer composer = (Composer) obj2;
                int changed = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(buttonScope, "$this$TextButton");
                if ((changed & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                } else {
                        AccountScreens.LocalizedText("Annuler", null, 0L, 0L, null, 0, composer, 6, 62);
                }
                yield unit;
            }
        };
    }
}

/*
 * Shows a reflected catalogue model as a full-screen native dialog of categories and items, with
 * live preview, EPG, sorting, search and per-scope hiding. register binds the current activity and
 * installs lifecycle hooks once, and render merges model updates into one main-thread post that
 * either updates the open Screen when the scope matches or replaces it. Screen builds and filters
 * row lists on the single WORK thread and applies a result on MAIN only while its generation token
 * still matches. Hidden entries and the sort mode persist in SharedPreferences keyed by scope, and
 * a hand-off to the classic interface keeps render inactive for that scope until the menu key or a
 * scope change ends it.
 */
package com.alrira.tvfix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONObject;

/**
 * Native mobile catalogue for live TV/movies/series. This layer owns focus, ordering,
 * filters, hiding and text entry on top of the bundled catalogue model.
 */
public final class TvCatalog {
    /**
     * ARGB colours shared by the drawables and text views: background, card fill, focus stroke,
     * primary text and secondary text.
     */
    static final int BG=0xFF111520, CARD=0xFF202738, FOCUS=0xFFA2B1FF, INK=0xFFF3F4FF, MUTED=0xFFBFC7DF;
    /**
     * Held weakly so a destroyed activity can be collected; render checks it for null and
     * isFinishing before building any views.
     */
    static WeakReference<Activity> activity=new WeakReference<>(null);
    /**
     * Background jobs in this file hand their results back through this handler before they touch
     * views or Screen state.
     */
    static final Handler MAIN=new Handler(Looper.getMainLooper());
    /**
     * A single thread at background priority, so list builds run in submission order and a newer
     * build queues behind a cancelled older one instead of racing it.
     */
    static final ExecutorService WORK=Executors.newSingleThreadExecutor(task->new Thread(() -> { android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND); task.run(); }, "Gplayer-catalog"));
    /**
     * Reflection cache from each class to its field names and their public Field objects, so
     * repeated field() calls from the adapters skip getField.
     */
    static final ConcurrentHashMap<Class<?>, ConcurrentHashMap<String, Field>> FIELDS=new ConcurrentHashMap<>();
    /**
     * Last selected row position per "scope:category", kept across Screen instances so that
     * reopening a category restores the position; it is read and written only from main-thread
     * code.
     */
    static final Map<String,Integer> positions=new HashMap<>();
    /**
     * screen is the one open catalogue; queued and pending merge render calls; foreground makes
     * delayed previews give up; classicScope and classicModel record a scope handed to the classic
     * interface, while render accepts no native display for it.
     */
    static Screen screen; static boolean queued, lifecycleRegistered, foreground=true; static Object pending, classicModel; static String classicScope;

    /**
     * Reads a public field by name through reflection and caches the Field per class; any failure,
     * including a missing field, is rethrown unchecked with the field name in its message.
     */
    static Object field(Object o,String n){ try{Class<?> c=o.getClass();ConcurrentHashMap<String,Field> m=FIELDS.computeIfAbsent(c,k->new ConcurrentHashMap<>());Field f=m.get(n);if(f==null){f=c.getField(n);m.put(n,f);}return f.get(o);}catch(Exception e){throw new IllegalStateException("Champ "+n,e);} }
    /**
     * A null field becomes the empty string, so callers can compare and concatenate without null
     * checks.
     */
    static String str(Object o,String n){Object v=field(o,n);return v==null?"":v.toString();}
    /**
     * Invokes getValue as declared on the class R.O0, looking the Method up again on each call;
     * this unwraps the holder objects read from the model.
     */
    static Object value(Object o){try{return Class.forName("R.O0").getMethod("getValue").invoke(o);}catch(Exception e){throw new IllegalStateException(e);}}
    /**
     * Counterpart of value: invokes setValue as declared on R.W. Writing through these holders is
     * how this layer changes the category and input state on the model.
     */
    static void set(Object o,Object v){try{Class.forName("R.W").getMethod("setValue",Object.class).invoke(o,v);}catch(Exception e){throw new IllegalStateException(e);}}
    /**
     * Dispatches on the method name: "d" calls the no-argument d declared on o6.a, and any other
     * name calls a one-argument method on o6.k with a. close passes "d" and play passes "b".
     */
    static void call(Object o,String m,Object a){try{Class<?> c=Class.forName(m.equals("d")?"o6.a":"o6.k");if(m.equals("d"))c.getMethod(m).invoke(o);else c.getMethod(m,Object.class).invoke(o,a);}catch(Exception e){throw new IllegalStateException(e);}}

    /**
     * Runs for each new activity: it records the activity and applies text, artwork, display and
     * splash setup. The lifecycle callbacks are registered only once per process, guarded by
     * lifecycleRegistered, because the Application outlives its activities.
     */
    public static void register(final Activity a){ MobileLayout.register(a); TvText.initialize(a); activity=new WeakReference<>(a); Artwork.initialize(a.getApplication()); TvDisplay.apply(a,a.getWindow()); BrandSplash.show(a); if(!lifecycleRegistered){lifecycleRegistered=true;a.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks(){
        @Override public void onActivityCreated(Activity activity, Bundle bundle){}@Override public void onActivityStarted(Activity activity){}
        // Only the activity registered last reacts. On resume it reinitialises the text, resumes
        // licence and video UI, and restarts the preview for the last chosen row.
        @Override public void onActivityResumed(Activity activity){ if(TvCatalog.activity.get()==activity){foreground=true; TvText.initialize(activity); TvLicense.resume(activity); TvVideo.resumeUi(); if(screen!=null)screen.resumePreview();}}
        // Stops playback when the activity goes to the background; foreground=false also makes any
        // preview runnable already queued return without loading.
        @Override public void onActivityPaused(Activity activity){ if(TvCatalog.activity.get()==activity){foreground=false; TvVideo.stop();}}
        @Override public void onActivityStopped(Activity activity){}@Override public void onActivitySaveInstanceState(Activity activity, Bundle bundle){}@Override public void onActivityDestroyed(Activity activity){}});}}
    /**
     * The helper panels are always torn down, but the screen and the weak reference are cleared
     * only when a is the registered activity, so destroying an older instance leaves a newer
     * catalogue open. close(false) skips the completion callback.
     */
    public static void destroy(Activity a){ MobileLayout.destroy(a); TvLicense.destroy(); TvLegal.destroy(); AccountPanel.destroy(); PlayerSettings.destroy(); TvVideo.destroy(); if(activity.get()==a){ if(screen!=null)screen.close(false); screen=null; activity.clear(); }}

    /**
     * True for the television UI mode, or when the package manager reports the hardware feature
     * string checked here.
     */
    static boolean isTv(Activity a){ return (a.getResources().getConfiguration().uiMode&Configuration.UI_MODE_TYPE_MASK)==Configuration.UI_MODE_TYPE_TELEVISION || a.getPackageManager().hasSystemFeature("amazon.hardware.fire_tv"); }

    /**
     * Returns false when it declines the model (no live activity, or the scope is handed to the
     * classic interface) and true once the model is queued for native display.
     */
    public static boolean render(final Object model){
        final Activity host=activity.get(); if(host==null||host.isFinishing()) return false;
        // The scope computed here keys the preferences, the saved positions, and the check for
        // whether an open Screen can be updated in place.
        final String scope=CatalogRules.scope(str(field(model,"v"),"a"),field(model,"m").toString());
        // Moving from the handed-off scope to another one ends the hand-off, so the new scope
        // renders natively.
        if(classicScope!=null && !classicScope.equals(scope)){classicScope=null;classicModel=null;}
        // While the classic interface owns this scope, only the latest model is kept for
        // handleKey, and the caller proceeds without a native display.
        if(scope.equals(classicScope)){classicModel=model;return false;}
        // Read the observed loading, error and category state before scheduling the render.
        value(field(model,"N")); value(field(model,"O")); value(field(model,"p"));
        // Merges bursts: pending always holds the newest model and at most one post is queued, so
        // several renders before the main loop runs produce a single update with the last model.
        // The scope is recomputed from that model; a matching open Screen is updated in place,
        // otherwise it is closed without a completion callback and replaced. A failure is logged
        // by exception class name only and shown as a toast.
        pending=model; if(!queued){queued=true;MAIN.post(()->{queued=false;Object m=pending;pending=null;Activity a=activity.get();if(a==null||a.isFinishing())return;try{String pendingScope=CatalogRules.scope(str(field(m,"v"),"a"),field(m,"m").toString());if(screen!=null&&screen.scope.equals(pendingScope)) screen.update(m);else{ if(screen!=null) screen.close(false); screen=new Screen(a,m,pendingScope); screen.show(); }}catch(Throwable t){Log.e("TVCatalog","Catalogue: "+t.getClass().getSimpleName());Toast.makeText(a,TvText.t("Impossible d’ouvrir le catalogue TV. Revenir puis réessayer."),Toast.LENGTH_LONG).show();}});}
        return true;
    }

    /**
     * Consumes only the menu key, and only while a classic hand-off is active; every other case
     * returns false to the caller.
     */
    public static boolean handleKey(KeyEvent event){
        if(classicScope==null||event.getKeyCode()!=KeyEvent.KEYCODE_MENU)return false;
        // On key release it ends the hand-off, so the next model is accepted natively, and appends
        // a space to the Q input holder, the same write moreDialog makes when it hands off.
        if(event.getAction()==KeyEvent.ACTION_UP){Object model=classicModel;classicScope=null;classicModel=null;if(model!=null){Object input=field(model,"Q");set(input,value(input).toString()+" ");}}
        return true;
    }

    /** Lightweight row model wrapping a raw catalogue entry. */
    static final class Item { final String id,title,category,artwork,search; final Object raw; String metadata; Item(String id,String title,String category,Object raw){this.id=id;this.title=title;this.category=category;this.raw=raw;artwork=str(raw,"c");search=CatalogRules.normalize(title);} String metadata(){if(metadata==null){Number r=(Number)field(raw,"j");Number y=(Number)field(raw,"k");metadata=(y==null?"":y+"  •  ")+(r!=null&&r.doubleValue()>0?TvText.t("Note : ")+String.format(TvText.locale(),"%.1f",r.doubleValue()):TvText.t("Note non renseignée"));}return metadata;}}
    /**
     * Category id and display title; the empty id stands for the synthetic all-categories entry.
     */
    static final class Cat { final String id,title; Cat(String i,String t){id=i;title=t;} }


    /**
     * One open catalogue dialog for one scope. Views and lists are changed on the main thread, and
     * list builds run on captured snapshots before posting back. items is the full built list,
     * shown is the filtered and sorted subset in the right-hand view, and right-hand positions
     * index shown.
     */
    static final class Screen {
        /**
         * lastItems and lastCats hold the model's raw list objects for the identity check in
         * update. epgGeneration does for EPG loads what generation does for list builds.
         */
        final Activity a; final String scope; final Dialog dialog; final SharedPreferences prefs; Object model, lastItems, lastCats; TextView title,status; Button manage,back,categoryButton,search; ListView left; AbsListView right; CatAdapter groups; ItemAdapter rows; FrameLayout previewCard; TextView previewLabel, epgLabel; TvVideo.Engine preview; ProgressBar epgProgress; Runnable pendingPreview, epgRefresh; Future<?> epgJob; int epgGeneration; String category="",query="";
        /**
         * building blocks refresh while update's build is in flight. initialFocusPending and
         * focusContentPending move focus once, after the first load or after a category change.
         * longHandled tracks a long center press. selectedPreview indexes shown or is -1. sortMode
         * is clamped to 0..7.
         */
        boolean loading,building,closed,showHidden,initialFocusPending=true,longHandled,focusContentPending; int selectedPreview=-1,sortMode,generation; List<Item> items=Collections.emptyList(),shown=Collections.emptyList(); List<Cat> cats=Collections.emptyList(),shownCats=Collections.emptyList(); Future<?> job,infoJob; AlertDialog modal;
        /**
         * The hidden sets hold category ids, and item keys that are either bare ids or
         * category+U+001F+id. The name maps mirror them in insertion order, and save persists only
         * the maps, so each set and its map must change together.
         */
        final Set<String> hiddenItems=new HashSet<>();final Set<String> hiddenCats=new HashSet<>();final Map<String,String> hiddenNames=new LinkedHashMap<>();final Map<String,String> hiddenCatNames=new LinkedHashMap<>();

        /**
         * Converts dp to pixels, rounding: at density 1.5, dp(7) is 10.5, which rounds to 11.
         */
        int dp(int value){return Math.round(value*a.getResources().getDisplayMetrics().density);}
        TextView text(String value,int sp){TextView v=new TextView(a);v.setText(value);v.setTextSize(sp);v.setTextColor(INK);v.setGravity(Gravity.CENTER_VERTICAL);v.setFontFeatureSettings("kern");return v;}
        /**
         * Rounded 8 dp card; a stroke of 0 means no border is drawn.
         */
        GradientDrawable bg(int fill,int stroke){GradientDrawable g=new GradientDrawable();g.setColor(fill);g.setCornerRadius(dp(8));if(stroke!=0)g.setStroke(dp(2),stroke);return g;}
        /**
         * StateListDrawable uses the first matching entry, so pressed, focused and selected share
         * the highlighted card, and the empty state set placed last is the fallback.
         */
        StateListDrawable selector(){StateListDrawable s=new StateListDrawable();s.addState(new int[]{android.R.attr.state_pressed},bg(0xFF39466C,FOCUS));s.addState(new int[]{android.R.attr.state_focused},bg(0xFF39466C,FOCUS));s.addState(new int[]{android.R.attr.state_selected},bg(0xFF39466C,FOCUS));s.addState(new int[0],bg(CARD,0));return s;}
        /**
         * D-pad down from any of these buttons jumps to the right-hand view, or to the category
         * control when nothing is shown, instead of leaving the target to the default focus
         * search.
         */
        Button button(String label,final Runnable action){Button b=new Button(a);b.setText(label);b.setAllCaps(false);b.setTextSize(16);b.setTextColor(INK);b.setBackground(selector());b.setMinHeight(dp(46));b.setPadding(dp(14),0,dp(14),0);b.setOnClickListener(v->action.run());b.setOnKeyListener((v,key,event)->{if(key==KeyEvent.KEYCODE_DPAD_DOWN&&event.getAction()==KeyEvent.ACTION_DOWN){if(shown.isEmpty())(categoryButton!=null?categoryButton:left).requestFocus();else right.requestFocus();return true;}return false;});return b;}
        /**
         * Relative drawable, auto-mirrored only for the back glyph, so that glyph flips in
         * right-to-left layouts while the others keep their orientation.
         */
        void glyph(Button button,String kind){PlayerGlyph icon=new PlayerGlyph(kind);icon.setAutoMirrored("back".equals(kind));icon.setBounds(0,0,dp(24),dp(24));button.setCompoundDrawablesRelative(icon,null,null,null);button.setPadding(dp(12),0,dp(12),0);}
        /**
         * Pre-checks the entry whose id equals the current category and defaults to the first,
         * all-categories entry. A menu release or a repeated center press acts on the selected
         * entry, and a long click on the touched one; both dismiss the picker and open
         * categoryActions, which rejects position 0.
         */
        void categoryPicker(){String[] names=new String[shownCats.size()];int current=0;for(int i=0;i<names.length;i++){names[i]=shownCats.get(i).title;if(shownCats.get(i).id.equals(category))current=i;}AlertDialog d=new AlertDialog.Builder(a).setTitle(TvText.t("Catégories — appui long pour masquer")).setSingleChoiceItems(names,current,(x,i)->{x.dismiss();chooseCategory(i);}).setNegativeButton(TvText.t("Fermer"),null).create();modal=d;d.setOnKeyListener((x,k,e)->{if((k==KeyEvent.KEYCODE_MENU&&e.getAction()==KeyEvent.ACTION_UP)||(k==KeyEvent.KEYCODE_DPAD_CENTER&&e.getAction()==KeyEvent.ACTION_DOWN&&e.getRepeatCount()>0)){int p=d.getListView().getSelectedItemPosition();if(p>=0){d.dismiss();categoryActions(p);}return true;}return false;});d.setOnShowListener(x->d.getListView().setOnItemLongClickListener((p,v,i,id)->{d.dismiss();categoryActions(i);return true;}));d.show();}

        /**
         * List whose rows are not focusable, so the D-pad moves the list selection and the
         * selector draws the focus card behind the row.
         */
        ListView list(){ListView l=new ListView(a);l.setDivider(new ColorDrawable(BG));l.setDividerHeight(dp(7));l.setSelector(selector());l.setDrawSelectorOnTop(false);l.setCacheColorHint(Color.TRANSPARENT);l.setItemsCanFocus(false);l.setChoiceMode(AbsListView.CHOICE_MODE_NONE);l.setVerticalScrollBarEnabled(true);l.setOverScrollMode(View.OVER_SCROLL_NEVER);return l;}
        /**
         * Cancels a preview not yet run, EPG work and the player; selectedPreview is left
         * unchanged so resumePreview can restart it.
         */
        void stopPreview(){if(pendingPreview!=null)MAIN.removeCallbacks(pendingPreview);clearEpg();if(preview!=null)preview.close();}
        /**
         * Replays the last clicked row. selectedPreview is set only by an item click, while the
         * selection listener queues previews without updating it; queuePreview ignores -1.
         */
        void resumePreview(){if(preview!=null&&!closed)queuePreview(selectedPreview);}
        /**
         * Debounces previews: each call removes the earlier pending runnable and posts a new one
         * 250 ms later, so scrolling only loads the row that stays selected. When it runs, it
         * rechecks closed, foreground and that the item is still in shown, then gets a stream
         * object from P4.n6.l. If that object's b is true and the model's A holder is not true,
         * the player closes and the EPG is withheld. Otherwise the EPG load starts and the raw
         * entry's d string is loaded into the muted player.
         */
        void queuePreview(int pos){if(preview==null||pos<0||pos>=shown.size())return;if(pendingPreview!=null)MAIN.removeCallbacks(pendingPreview);final Item item=shown.get(pos);pendingPreview=()->{if(closed||!foreground||!shown.contains(item))return;clearEpg();epgLabel.setText(TvText.t("EPG : chargement…"));try{Object d=Class.forName("P4.n6").getMethod("l",Class.forName("R4.a"),Class.forName("P4.b"),Map.class,Class.forName("P4.a")).invoke(null,field(model,"v"),field(model,"m"),field(model,"z"),item.raw);if(Boolean.TRUE.equals(field(d,"b"))&&!Boolean.TRUE.equals(value(field(model,"A")))){preview.close();previewLabel.setText(TvText.t("Contenu verrouillé"));clearEpg();epgLabel.setText(TvText.t("EPG masqué — contenu verrouillé"));return;}loadEpg(item);previewLabel.setText(item.title);preview.successText=item.title;preview.load(str(item.raw,"d"));}catch(Exception e){previewLabel.setText(TvText.t("Aperçu indisponible"));}};MAIN.postDelayed(pendingPreview,250);} 
        /**
         * Builds the whole view tree and ends by calling update, so callers still have to call
         * show. Hidden state is read first so the first refresh can already filter.
         */
        Screen(Activity a, Object initialModel, String initialScope){
            this.a=a; model=initialModel; scope=initialScope; prefs=a.getSharedPreferences("gplayer.tv.visibility.v2",Context.MODE_PRIVATE);readHidden();
            // A stored sort mode outside the range is clamped: 9 becomes 7 and -2 becomes 0.
            sortMode=Math.max(0,Math.min(7,prefs.getInt(scope+":sort",0)));
            // Cancelling the dialog, for example with the back key, closes with completion, which
            // calls d on the model's E holder; the other closes in this file pass false.
            dialog=new ScreenDialog(this,a,android.R.style.Theme_Material_NoActionBar);dialog.setOnCancelListener(x->close(true));
            // Live content gets a list next to a preview pane, and other types get a poster grid;
            // sideBySide chooses between horizontal and stacked placement.
            Configuration configuration=a.getResources().getConfiguration(); final boolean sideBySide=MobileGeometry.sideBySide(configuration.screenWidthDp, configuration.screenHeightDp); final boolean live=field(model,"m").toString().equals("LIVE");
            LinearLayout root=new LinearLayout(a);root.setOrientation(LinearLayout.VERTICAL);root.setBackgroundColor(BG);TvText.direction(root);root.setPadding(dp(16),dp(8),dp(16),dp(8));
            // The back button closes with the completion callback, the title takes the remaining
            // width and ellipsizes, and the more button opens moreDialog.
            LinearLayout header=new LinearLayout(a);header.setGravity(Gravity.CENTER_VERTICAL);back=button("",()->close(true));glyph(back,"back");back.setContentDescription(TvText.t("Retour"));header.addView(back,new LinearLayout.LayoutParams(dp(48),dp(48)));title=text("",22);title.setTypeface(null,Typeface.BOLD);title.setSingleLine();title.setEllipsize(TextUtils.TruncateAt.END);title.setPadding(dp(12),0,dp(8),0);header.addView(title,new LinearLayout.LayoutParams(0,dp(48),1));Button more=button("",this::moreDialog);glyph(more,"more");more.setContentDescription(TvText.t("Options du catalogue"));header.addView(more,new LinearLayout.LayoutParams(dp(48),dp(48)));root.addView(header);
            // The category control stretches and the search button wraps its content; both share
            // the D-pad-down handling from button().
            LinearLayout toolbar=new LinearLayout(a);toolbar.setGravity(Gravity.CENTER_VERTICAL);categoryButton=button(TvText.t("Toutes les catégories"),this::categoryPicker);categoryButton.setTextSize(14);categoryButton.setMaxLines(1);categoryButton.setEllipsize(TextUtils.TruncateAt.END);toolbar.addView(categoryButton,new LinearLayout.LayoutParams(0,dp(48),1));search=button(TvText.t("Rechercher"),this::searchDialog);search.setTextSize(13);LinearLayout.LayoutParams searchLp=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,dp(48));searchLp.setMarginStart(dp(8));toolbar.addView(search,searchLp);root.addView(toolbar,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,dp(56)));
            status=text(TvText.t("Chargement…"),12);status.setTextColor(MUTED);status.setMaxLines(1);status.setEllipsize(TextUtils.TruncateAt.END);status.setMinHeight(dp(28));root.addView(status,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            manage=button(TvText.t("Masqués"),this::hiddenDialog);
            LinearLayout content=new LinearLayout(a);content.setOrientation(sideBySide?LinearLayout.HORIZONTAL:LinearLayout.VERTICAL);
            // The grid takes its column count from the screen width, and its stretch mode spreads
            // any spare width into the columns.
            left=list();right=live?list():new GridView(a);if(!live){((GridView)right).setNumColumns(MobileGeometry.columns(configuration.screenWidthDp));((GridView)right).setHorizontalSpacing(dp(8));((GridView)right).setVerticalSpacing(dp(12));((GridView)right).setStretchMode(GridView.STRETCH_COLUMN_WIDTH);((GridView)right).setSelector(selector());}groups=new CatAdapter();rows=new ItemAdapter();left.setAdapter(groups);right.setAdapter(rows);
            // The player is 16:9 of the available width, capped by the remaining height and at
            // least 80 dp. Side by side at 800x400 dp: width (800-48)/2=376, 376*9/16=211, cap
            // max(80,400-270)=130, so 130 dp. The engine is muted, the selection listener queues
            // previews, and a click on the card forwards to Ouvrir, which plays the row last
            // chosen by click.
            if(live){LinearLayout prompt=new LinearLayout(a);prompt.setOrientation(LinearLayout.VERTICAL);ScrollView detail=new ScrollView(a);detail.setFillViewport(true);detail.addView(prompt);previewCard=new FrameLayout(a);previewCard.setBackground(selector());previewCard.setClipToOutline(true);previewCard.setContentDescription(TvText.t("Regarder la chaîne sélectionnée en plein écran"));TextureView texture=new TextureView(a);previewCard.addView(texture,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));int playerWidth=sideBySide?(configuration.screenWidthDp-48)/2:configuration.screenWidthDp-32;int playerHeight=Math.min(sideBySide?playerWidth*9/16:playerWidth*9/16,Math.max(80,sideBySide?configuration.screenHeightDp-270:MobileGeometry.portraitPreview(configuration.screenHeightDp)-100));prompt.addView(previewCard,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,dp(playerHeight)));previewLabel=text(TvText.t("Sélectionne une chaîne"),16);previewLabel.setTypeface(null,Typeface.BOLD);previewLabel.setMaxLines(1);previewLabel.setEllipsize(TextUtils.TruncateAt.END);previewLabel.setMinHeight(dp(28));prompt.addView(previewLabel,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));preview=new TvVideo.Engine(texture,previewLabel);preview.muted=true;epgProgress=new ProgressBar(a,null,android.R.attr.progressBarStyleHorizontal);epgProgress.setMax(1000);prompt.addView(epgProgress,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,dp(3)));epgProgress.setVisibility(View.GONE);epgLabel=text(TvText.t("Sélectionne une chaîne pour afficher son programme."),13);epgLabel.setMaxLines(sideBySide&&configuration.screenHeightDp>=500?6:3);epgLabel.setEllipsize(TextUtils.TruncateAt.END);epgLabel.setPadding(0,dp(8),0,dp(8));prompt.addView(epgLabel);Button play=button(TvText.t("Ouvrir"),()->{if(selectedPreview>=0&&selectedPreview<shown.size())play(shown.get(selectedPreview));});FrameLayout.LayoutParams watch=new FrameLayout.LayoutParams(dp(112),dp(48),Gravity.END|Gravity.BOTTOM);watch.setMargins(dp(8),dp(8),dp(8),dp(8));previewCard.addView(play,watch);previewCard.setOnClickListener(v->play.performClick());right.setOnItemSelectedListener(new PreviewSelectionListener(this));if(sideBySide){content.addView(right,new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.MATCH_PARENT,1));LinearLayout.LayoutParams promptLp=new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.MATCH_PARENT,1);promptLp.setMarginStart(dp(16));content.addView(detail,promptLp);}else{content.addView(detail,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,dp(MobileGeometry.portraitPreview(configuration.screenHeightDp))));content.addView(right,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,0,1));}}else content.addView(right,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            root.addView(content,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,0,1));
            // On live content a click only chooses and previews the row, and Ouvrir plays it; on
            // other types a click plays directly. Positions past the end of shown are ignored, and
            // a long press is always consumed.
            right.setOnItemClickListener((p,v,i,id)->{if(i>=shown.size())return;if(live){selectedPreview=i;queuePreview(i);}else play(shown.get(i));});right.setOnItemLongClickListener((p,v,i,id)->{if(i<shown.size())itemActions(shown.get(i));return true;});
            // The transparent window background and adjust-resize let the layout fill the window
            // and shrink for the IME; the final update starts the first build.
            dialog.setContentView(root);dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);MobileLayout.insets(dialog.getWindow(),root,16,8);update(model);}
        /**
         * Display settings are applied to the dialog window before show, then the window is set to
         * full screen and focus goes to the category control.
         */
        void show(){ TvDisplay.apply(a,dialog.getWindow()); dialog.show(); dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT); (categoryButton!=null?categoryButton:left).requestFocus(); }
        /**
         * Lists are compared by identity, so a model carrying the same list objects only refreshes
         * the status. The generation token and the interrupt check drop a build overtaken by a
         * newer update or close. A refresh waits for the build in flight, which refreshes when it
         * lands.
         */
        void update(Object nextModel){ if(closed)return; model=nextModel; String type=field(nextModel,"m").toString(); title.setText(TvText.t(type.equals("LIVE")?"Direct":type.equals("SERIES")?"Séries":"Films"));Object p=value(field(nextModel,"p"));category=p==null?"":p.toString();loading=Boolean.TRUE.equals(value(field(nextModel,"N")));Object nextItems=field(nextModel,"r"),nextCats=field(nextModel,"q"),error=value(field(nextModel,"O")); if(nextItems==lastItems&&nextCats==lastCats){setStatus(error);return;} lastItems=nextItems;lastCats=nextCats;int token=++generation; if(job!=null)job.cancel(true); final List nr=(List)nextItems,nc=(List)nextCats;status.setText(TvText.t("Préparation de la liste…"));building=true;job=WORK.submit(()->{try{ArrayList<Item> builtItems=new ArrayList<>();for(Object r:nr){if(Thread.interrupted())return;builtItems.add(new Item(str(r,"a"),str(r,"b"),str(r,"h"),r));}ArrayList<Cat> builtCats=new ArrayList<>();for(Object r:nc)builtCats.add(new Cat(str(r,"m"),str(r,"n")));MAIN.post(()->{if(!closed&&token==generation){building=false;items=builtItems;cats=builtCats;refresh();setStatus(error);}});}catch(Throwable t){MAIN.post(()->{if(!closed){building=false;status.setText(TvText.t("Impossible de préparer la liste. Revenir puis réessayer."));}});}});}
        /**
         * Rebuilds the status line from current state: an error wins over loading, and loading
         * wins over the counts.
         */
        void setStatus(Object error){
            // The label falls back to all categories when the id is not in cats, for example while
            // the list is still building.
            if(categoryButton!=null){String categoryName=TvText.t("Toutes les catégories");for(Cat item:cats)if(item.id.equals(category))categoryName=item.title;categoryButton.setText(categoryName+"  ▾");}
            // When idle, with 42 shown, 3 hidden rows, 1 hidden category and no query, it reads
            // (before translation) "42 éléments • <sort label> • 3 lignes et 1 catégories
            // masquées".
            status.setText(error!=null?TvText.t("Chargement impossible — vérifier le réseau puis réessayer depuis l’accueil."):loading?TvText.t("Chargement du catalogue…"):(shown.isEmpty()?TvText.t("Aucun élément visible — changer de catégorie ou ouvrir Masqués • "):"")+shown.size()+TvText.t(" éléments • ")+TvText.array(CatalogSort.LABELS)[sortMode]+(showHidden?TvText.t(" • Masqués affichés"):"")+" • "+hiddenItems.size()+TvText.t(" lignes et ")+hiddenCats.size()+TvText.t(" catégories masquées")+(query.isEmpty()?"":TvText.t(" • Recherche : ")+query));
        }
        /**
         * Filters and sorts on WORK using snapshots of items, the hidden sets, the query and the
         * sort mode, so later main-thread edits cannot change a build in progress. Raising
         * generation and cancelling job drops any older build, update's included. The selected row
         * is restored by id if it survives, else by position clamped to the new size (10 with 4
         * rows gives 3); with an empty list the saved scope:category position is used. The query
         * is split on spaces into tokens for CatalogRules.matchesTokens.
         */
        void refresh(){ if(closed||building)return;stopPreview();selectedPreview=-1;String selectedId=right.getSelectedItemPosition()>=0&&right.getSelectedItemPosition()<shown.size()?shown.get(right.getSelectedItemPosition()).id:null;final int selectedPosition=shown.isEmpty()?positions.getOrDefault(scope+":"+category,0):Math.max(0,right.getSelectedItemPosition()); ArrayList<Cat> nextCats=new ArrayList<>();nextCats.add(new Cat("",TvText.t("Toutes les catégories")));for(Cat c:cats)if(showHidden||!hiddenCats.contains(c.id))nextCats.add(c);shownCats=nextCats;groups.notifyDataSetChanged(); final int mode=sortMode; final String[] tokens=CatalogRules.normalize(query).split(" "); final List<Item> sourceItems=items; final Set<String> hiddenIdsSnapshot=new HashSet<>(hiddenItems); final Set<String> hiddenCategoriesSnapshot=new HashSet<>(hiddenCats); final boolean revealHidden=showHidden; final int token=++generation; if(job!=null)job.cancel(true); job=WORK.submit(()->{ArrayList<Item> nextItems=new ArrayList<Item>();for(Item item:sourceItems){if(Thread.interrupted())return;if((!revealHidden&&(hiddenIdsSnapshot.contains(item.id)||hiddenIdsSnapshot.contains(itemKey(item))||hiddenCategoriesSnapshot.contains(item.category)))||!CatalogRules.matchesTokens(item.search,tokens))continue;nextItems.add(item);}CatalogSort.apply(nextItems,mode);MAIN.post(()->{if(closed||token!=generation)return;shown=nextItems;rows.notifyDataSetChanged();int restored=Math.min(selectedPosition,Math.max(0,nextItems.size()-1));if(selectedId!=null)for(int i=0;i<nextItems.size();i++)if(nextItems.get(i).id.equals(selectedId)){restored=i;break;}if(!nextItems.isEmpty()){if(previewLabel!=null){previewLabel.setText(TvText.t("Sélectionne une chaîne"));epgLabel.setText(TvText.t("EPG : sélectionne une chaîne"));}right.setSelection(restored);if(focusContentPending&&!loading){focusContentPending=false;initialFocusPending=false;right.requestFocus();}resumePreview();}else if(epgLabel!=null){epgLabel.setText(TvText.t("EPG : aucune chaîne visible"));previewLabel.setText(TvText.t("Aucune chaîne à prévisualiser"));}if(initialFocusPending&&!loading&&!cats.isEmpty()){initialFocusPending=false;(categoryButton!=null?categoryButton:left).requestFocus();}setStatus(value(field(model,"O")));});});}
        /**
         * Saves the position under the old category first. Choosing the current category again
         * only refocuses and resumes the preview. Otherwise it clears the query and lists,
         * invalidates pending builds, and resets lastItems and lastCats so the next model is
         * rebuilt even if it reuses list objects. The new category goes to p, null for all
         * categories, and Q is cleared.
         */
        void chooseCategory(int position){if(position<0||position>=shownCats.size())return;stopPreview();if(preview!=null){preview.close();clearEpg();epgLabel.setText(TvText.t("EPG : sélectionne une chaîne"));}positions.put(scope+":"+category,Math.max(0,right.getSelectedItemPosition()));Cat selected=shownCats.get(position);if(category.equals(selected.id)){right.requestFocus();resumePreview();return;}category=selected.id;query="";focusContentPending=true;generation++;if(job!=null)job.cancel(true);lastItems=null;lastCats=null;items=Collections.emptyList();shown=Collections.emptyList();rows.notifyDataSetChanged();status.setText(TvText.t("Chargement…"));set(field(model,"Q"),"");set(field(model,"p"),selected.id.isEmpty()?null:selected.id);(categoryButton!=null?categoryButton:left).requestFocus();}
        /**
         * Checks the lock the same way the preview does. The callback holder is B when the raw
         * entry has e, else C. On live content TvVideo receives the raw entries from shown, minus
         * hidden rows and categories, locked streams (unless A is true) and entries whose d does
         * not start with http. The screen closes without completion before b is called.
         */
        void play(Item item){ try{ Object stream=Class.forName("P4.n6").getMethod("l",Class.forName("R4.a"),Class.forName("P4.b"),Map.class,Class.forName("P4.a")).invoke(null,field(model,"v"),field(model,"m"),field(model,"z"),item.raw); if(Boolean.TRUE.equals(field(stream,"b"))&&!Boolean.TRUE.equals(value(field(model,"A")))){Toast.makeText(a,TvText.t("Contenu verrouillé. Déverrouille-le dans les réglages parentaux de l’application."),Toast.LENGTH_LONG).show();return;} Object callbacks=field(model,field(item.raw,"e")!=null?"B":"C"); ArrayList<Object> filtered=new ArrayList<>(); if(field(model,"m").toString().equals("LIVE")) for(Item source:shown){ if(isHidden(source)||hiddenCats.contains(source.category)) continue; Object itemStream=Class.forName("P4.n6").getMethod("l",Class.forName("R4.a"),Class.forName("P4.b"),Map.class,Class.forName("P4.a")).invoke(null,field(model,"v"),field(model,"m"),field(model,"z"),source.raw); if((!Boolean.TRUE.equals(field(itemStream,"b"))||Boolean.TRUE.equals(value(field(model,"A"))))&&str(source.raw,"d").startsWith("http"))filtered.add(source.raw);} TvVideo.setChannels(filtered,item.raw,field(model,"v")); close(false); call(callbacks,"b",item.raw); }catch(Throwable t){Toast.makeText(a,TvText.t("Impossible d’ouvrir cet élément."),Toast.LENGTH_LONG).show();Log.e("TVCatalog","Lecture: "+t.getClass().getSimpleName());} }
        /**
         * Target of the menu key and long press: category actions when the category list has
         * focus, else item actions for the selected row, else the hidden-items dialog.
         */
        void actions(){ if(left.hasFocus())categoryActions(left.getSelectedItemPosition()); else{int p=right.getSelectedItemPosition();if(p>=0&&p<shown.size())itemActions(shown.get(p));else hiddenDialog();} }
        /**
         * The key uses the U+001F separator, so a row hidden under one category stays visible
         * under another; bare ids are still honoured for entries stored in that form.
         */
        String itemKey(Item item){return item.category+"\u001f"+item.id;}boolean isHidden(Item item){return hiddenItems.contains(item.id)||hiddenItems.contains(itemKey(item));}
        /**
         * A hidden row offers only restore, which removes both key forms. Otherwise menu indexes
         * are positional: 0 plays, 1 hides, 2 shows details, 3 opens bouquets. In the non-live
         * menu index 3 is Annuler, so the LIVE check keeps it doing nothing.
         */
        void itemActions(Item item){ if(isHidden(item)){new AlertDialog.Builder(a).setTitle(item.title).setItems(new String[]{TvText.t("Réafficher cette chaîne / ligne"),TvText.t("Annuler")},(x,w)->{if(w==0){hiddenItems.remove(item.id);hiddenItems.remove(itemKey(item));hiddenNames.remove(item.id);hiddenNames.remove(itemKey(item));save();refresh();}}).show();return;} String[] labels=field(model,"m").toString().equals("LIVE")?new String[]{TvText.t("Ouvrir"),TvText.t("Masquer cette ligne"),TvText.t("Informations sur le contenu"),TvText.t("Ajouter / retirer des bouquets"),TvText.t("Annuler")}:new String[]{TvText.t("Ouvrir"),TvText.t("Masquer cette ligne"),TvText.t("Informations sur le contenu"),TvText.t("Annuler")};modal=new AlertDialog.Builder(a).setTitle(item.title).setItems(labels,(x,w)->{if(w==0)play(item);if(w==2)detailsDialog(item);if(w==3&&field(model,"m").toString().equals("LIVE"))BouquetPanel.show(this,item);if(w==1){hiddenItems.add(itemKey(item));hiddenNames.put(itemKey(item),item.title);save();refresh();Toast.makeText(a,TvText.t("Ligne masquée — restauration dans Masqués"),Toast.LENGTH_SHORT).show();}}).create();modal.show();}
        /**
         * Position 0 is the synthetic all-categories entry and cannot be hidden. Hiding the
         * current category also sets the category to empty and writes null to p, as choosing all
         * categories does.
         */
        void categoryActions(int position){ if(position<=0||position>=shownCats.size()){Toast.makeText(a,TvText.t("Sélectionne une catégorie à masquer."),Toast.LENGTH_SHORT).show();return;}final Cat c=shownCats.get(position);if(hiddenCats.contains(c.id)){new AlertDialog.Builder(a).setTitle(c.title).setItems(new String[]{TvText.t("Réafficher cette catégorie"),TvText.t("Annuler")},(x,w)->{if(w==0){hiddenCats.remove(c.id);hiddenCatNames.remove(c.id);save();refresh();}}).show();return;}modal=new AlertDialog.Builder(a).setTitle(c.title).setItems(new String[]{TvText.t("Ouvrir la catégorie"),TvText.t("Masquer cette catégorie"),TvText.t("Annuler")},(x,w)->{if(w==0)chooseCategory(position);if(w==1){hiddenCats.add(c.id);hiddenCatNames.put(c.id,c.title);save();if(category.equals(c.id)){category="";set(field(model,"p"),null);}refresh();}}).create();modal.show();}

        /**
         * Offers only rows that are not already hidden. The buttons are rewired in the show
         * listener so neutral and positive clicks keep the dialog open. Neutral clears every box
         * if all are checked, otherwise checks them all. Positive asks for confirmation, and only
         * the confirmation hides the checked rows and closes the dialog.
         */
        void bulkDialog(){ArrayList<Item> visible=new ArrayList<>();for(Item item:shown)if(!isHidden(item))visible.add(item);if(visible.isEmpty()){Toast.makeText(a,TvText.t("Aucune ligne visible à sélectionner"),Toast.LENGTH_SHORT).show();return;}boolean[] selected=new boolean[visible.size()];String[] labels=new String[visible.size()];for(int i=0;i<labels.length;i++)labels[i]=visible.get(i).title;AlertDialog d=new AlertDialog.Builder(a).setTitle(TvText.t("Sélectionner les lignes à masquer")).setMultiChoiceItems(labels,selected,(x,w,isChecked)->selected[w]=isChecked).setNeutralButton(TvText.t("Tout sélectionner"),null).setNegativeButton(TvText.t("Annuler"),null).setPositiveButton(TvText.t("Masquer la sélection"),null).create();d.setOnShowListener(x->{d.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(v->{boolean all=true;for(boolean s:selected)if(!s){all=false;break;}for(int i=0;i<selected.length;i++){selected[i]=!all;d.getListView().setItemChecked(i,!all);}d.getButton(AlertDialog.BUTTON_NEUTRAL).setText(TvText.t(all?"Tout sélectionner":"Tout désélectionner"));});d.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v->{int count=0;for(boolean s:selected)if(s)count++;if(count==0){Toast.makeText(a,TvText.t("Sélectionne au moins une ligne"),Toast.LENGTH_SHORT).show();return;}new AlertDialog.Builder(a).setTitle(TvText.f("Masquer {0} lignes ?",count)).setMessage(TvText.t("Les lignes décochées resteront visibles. Restauration possible dans Masqués.")).setNegativeButton(TvText.t("Annuler"),null).setPositiveButton(TvText.t("Masquer"),(confirm,which)->{for(int i=0;i<selected.length;i++)if(selected[i]){Item item=visible.get(i);hiddenItems.add(itemKey(item));hiddenNames.put(itemKey(item),item.title);}save();refresh();d.dismiss();}).show();});});d.show();}
        /**
         * Indexes follow the label order: 0 sort, 1 subscription info, 2 bulk hide, 3 hand-off to
         * the classic interface, 4 hidden items. The hand-off records scope and model before
         * closing, so render declines this scope, then appends a space to Q.
         */
        void moreDialog(){modal=new AlertDialog.Builder(a).setTitle(TvText.t("Options du catalogue")).setItems(new String[]{TvText.t("Trier les contenus…"),TvText.t("Informations de l’abonnement"),TvText.t("Sélection en lot : masquer des lignes"),TvText.t("Interface complète : guide TV, favoris et autres actions"),TvText.t("Masqués")},(x,w)->{if(w==4)hiddenDialog();else if(w==0)sortDialog();else if(w==1)infoDialog(TvText.t("Abonnement"),()->ProviderInfo.account(field(model,"v")));else if(w==2)bulkDialog();else if(w==3){classicScope=scope;classicModel=model;close(false);Object input=field(model,"Q");set(input,value(input).toString()+" ");}}).create();modal.show();}
        /**
         * Live content offers only the first three sort labels. The choice is stored under
         * scope:sort and applied at once.
         */
        void sortDialog(){boolean live=field(model,"m").toString().equals("LIVE");String[] labels=live?Arrays.copyOf(TvText.array(CatalogSort.LABELS),3):TvText.array(CatalogSort.LABELS);modal=new AlertDialog.Builder(a).setTitle(TvText.t("Trier — valeurs absentes à la fin")).setSingleChoiceItems(labels,sortMode,(x,choice)->{sortMode=choice;prefs.edit().putInt(scope+":sort",choice).apply();refresh();x.dismiss();right.requestFocus();}).setNegativeButton(TvText.t("Annuler"),null).create();modal.show();}
        /**
         * The loader runs on ProviderInfo.NET, and any exception becomes the generic unavailable
         * text. The result is applied only while the screen is open and this dialog still shows;
         * opening another info dialog or dismissing this one cancels the job.
         */
        void infoDialog(String heading,Callable<String> loader){TextView body=text(TvText.t("Chargement…"),18);body.setPadding(dp(24),dp(16),dp(24),dp(16));body.setTextIsSelectable(false);ScrollView scroll=new ScrollView(a);scroll.setFocusable(true);scroll.addView(body);AlertDialog d=new AlertDialog.Builder(a).setTitle(heading).setView(scroll).setPositiveButton(TvText.t("Fermer"),null).create();modal=d;d.show();if(infoJob!=null)infoJob.cancel(true);infoJob=ProviderInfo.NET.submit(()->{String result;try{result=loader.call();}catch(Exception e){result=TvText.t("Informations indisponibles. Le fournisseur n’a pas répondu ou les données sont absentes. Ferme puis réessaie.");}final String text=result;MAIN.post(()->{if(!closed&&d.isShowing())body.setText(text);});});d.setOnDismissListener(x->{if(infoJob!=null)infoJob.cancel(true);});}
        /**
         * Live rows get a fixed note, since programme details appear under the preview; other
         * types load details and pass whether the raw entry has e.
         */
        void detailsDialog(Item item){if(field(model,"m").toString().equals("LIVE")){new AlertDialog.Builder(a).setTitle(item.title).setMessage(TvText.t("Le programme en cours et le suivant figurent sous l’aperçu en direct, lorsqu’ils sont fournis.")).setPositiveButton(TvText.t("Fermer"),null).show();return;}infoDialog(item.title,()->ProviderInfo.details(field(model,"v"),item,field(item.raw,"e")!=null));}
        /**
         * Raising epgGeneration invalidates any load already posted back, on top of cancelling the
         * job and the pending 60-second refresh.
         */
        void clearEpg(){if(epgProgress!=null)epgProgress.setVisibility(View.GONE);epgGeneration++;if(epgJob!=null)epgJob.cancel(true);if(epgRefresh!=null)MAIN.removeCallbacks(epgRefresh);}
        /**
         * Each result reschedules a load for the same item every 60 s until clearEpg raises the
         * generation. A negative progress hides the bar; progress is in thousandths, so 455 reads
         * as 45 %. A failure shows fixed text with progress -1.
         */
        void loadEpg(final Item item){clearEpg();final int token=epgGeneration;epgJob=ProviderInfo.NET.submit(()->{ProviderInfo.ProgrammePanel panel;try{panel=ProviderInfo.programmePanel(field(model,"v"),item.id);}catch(Exception e){panel=new ProviderInfo.ProgrammePanel(TvText.t("Programme indisponible pour le moment"),-1);}final ProviderInfo.ProgrammePanel result=panel;MAIN.post(()->{if(closed||token!=epgGeneration)return;epgLabel.setText(result.text);if(epgProgress!=null){epgProgress.setVisibility(result.progress<0?View.GONE:View.VISIBLE);epgProgress.setProgress(Math.max(0,result.progress));epgProgress.setContentDescription(TvText.t("Progression du programme : ")+Math.max(0,result.progress/10)+" %");}epgRefresh=()->loadEpg(item);MAIN.postDelayed(epgRefresh,60000);});});}
        void hiddenDialog(){restoreDialog();}

        /**
         * Categories are listed before rows. Keys carry a c: or i: prefix so one click handler
         * removes the entry from the matching set and name map; "Tout réafficher" asks for
         * confirmation before clearing all four collections.
         */
        void restoreDialog(){ArrayList<String> labels=new ArrayList<>();ArrayList<String> keys=new ArrayList<>();for(String id:hiddenCats){labels.add(TvText.t("Catégorie — ")+hiddenCatNames.getOrDefault(id,id));keys.add("c:"+id);}for(String id:hiddenItems){labels.add(TvText.t("Ligne — ")+hiddenNames.getOrDefault(id,id));keys.add("i:"+id);}if(labels.isEmpty()){modal=new AlertDialog.Builder(a).setTitle(TvText.t("Aucun élément masqué")).setMessage(TvText.t("Sélectionner les lignes à masquer")).setPositiveButton(TvText.t("Fermer"),null).create();modal.show();return;}modal=new AlertDialog.Builder(a).setTitle(TvText.t("Masqués")).setItems(labels.toArray(new String[0]),(x,i)->{String k=keys.get(i);if(k.startsWith("c:")){hiddenCats.remove(k.substring(2));hiddenCatNames.remove(k.substring(2));}else{hiddenItems.remove(k.substring(2));hiddenNames.remove(k.substring(2));}save();refresh();Toast.makeText(a,TvText.t("Élément réaffiché"),Toast.LENGTH_SHORT).show();}).setNegativeButton(TvText.t("Fermer"),null).setNeutralButton(TvText.t("Tout réafficher"),(x,i)->new AlertDialog.Builder(a).setTitle(TvText.t("Réafficher tous les éléments masqués ?")).setPositiveButton(TvText.t("Réafficher"),(y,z)->{hiddenItems.clear();hiddenCats.clear();hiddenNames.clear();hiddenCatNames.clear();save();refresh();}).setNegativeButton(TvText.t("Annuler"),null).show()).create();modal.show();}
        /**
         * The positive button and the IME search action both trim the text, refresh and focus the
         * right-hand view, and the neutral button clears the query; the keyboard is forced visible
         * once the dialog shows.
         */
        void searchDialog(){EditText input=new EditText(a);input.setSingleLine(true);input.setText(query);input.setHint(TvText.t("Nom à rechercher"));input.setSelectAllOnFocus(true);input.setTextColor(INK);input.setHintTextColor(MUTED);input.setPadding(dp(18),dp(12),dp(18),dp(12));input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);modal=new AlertDialog.Builder(a).setTitle(TvText.t("Rechercher dans la liste chargée")).setView(input).setPositiveButton(TvText.t("Rechercher"),(x,w)->{query=input.getText().toString().trim();refresh();right.requestFocus();}).setNeutralButton(TvText.t("Effacer"),(x,w)->{query="";refresh();right.requestFocus();}).setNegativeButton(TvText.t("Annuler"),null).create();input.setOnEditorActionListener((v,action,event)->{query=input.getText().toString().trim();((InputMethodManager)a.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(input.getWindowToken(),0);modal.dismiss();refresh();right.requestFocus();return true;});modal.show();input.requestFocus();modal.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);}

        /**
         * Restores this scope's hidden state from a JSON object whose categories and items map
         * each key to a display name. An unreadable value shows a toast and leaves whatever
         * entries were read before the failure.
         */
        void readHidden(){try{JSONObject o=new JSONObject(prefs.getString(scope,"{}"));JSONObject c=o.optJSONObject("categories"),i=o.optJSONObject("items");if(c!=null)for(Iterator<String>it=c.keys();it.hasNext();){String k=it.next();hiddenCats.add(k);hiddenCatNames.put(k,c.optString(k));}if(i!=null)for(Iterator<String>it=i.keys();it.hasNext();){String k=it.next();hiddenItems.add(k);hiddenNames.put(k,i.optString(k));}}catch(Exception e){Toast.makeText(a,TvText.t("Réglages de masquage illisibles"),Toast.LENGTH_LONG).show();}}
        /**
         * Writes only the name maps, under the scope key, with the asynchronous apply, then
         * publishes the screen to VisibilityBridge.
         */
        void save(){try{JSONObject o=new JSONObject();o.put("categories",new JSONObject(hiddenCatNames));o.put("items",new JSONObject(hiddenNames));prefs.edit().putString(scope,o.toString()).apply();VisibilityBridge.publish(this);}catch(Exception e){Toast.makeText(a,TvText.t("Enregistrement impossible"),Toast.LENGTH_LONG).show();}}
        /**
         * Repeated calls do nothing once closed is set. It saves the position, then invalidates
         * EPG, info, preview and list work before dismissing, so late posts see closed and return.
         * The global screen is cleared only if it still points here, and complete calls d on the
         * model's E holder.
         */
        void close(boolean complete){ if(closed)return; positions.put(scope+":"+category,Math.max(0,right.getSelectedItemPosition())); closed=true; clearEpg(); if(infoJob!=null)infoJob.cancel(true); if(pendingPreview!=null)MAIN.removeCallbacks(pendingPreview); if(preview!=null)preview.close(); generation++; if(job!=null)job.cancel(true); if(modal!=null)modal.dismiss(); dialog.dismiss(); if(screen==this)screen=null; if(complete)call(field(model,"E"),"d",null); }
        /**
         * Reuses a recycled TextView when given one. Rows are not focusable or clickable, so the
         * list itself handles selection and clicks.
         */
        TextView row(View reused){TextView item=reused instanceof TextView?(TextView)reused:text("",18);item.setPadding(dp(16),dp(6),dp(16),dp(6));item.setMaxLines(2);item.setEllipsize(TextUtils.TruncateAt.END);item.setMinHeight(dp(56));item.setLayoutParams(new AbsListView.LayoutParams(-1,dp(64)));item.setFocusable(false);item.setClickable(false);item.setBackgroundColor(Color.TRANSPARENT);return item;}
        /**
         * The hidden marker takes precedence over the current-category dot, while the current
         * category is always drawn in the focus colour.
         */
        final class CatAdapter extends BaseAdapter{@Override public int getCount(){return shownCats.size();}@Override public Object getItem(int i){return shownCats.get(i);}@Override public long getItemId(int i){return shownCats.get(i).id.hashCode();}@Override public View getView(int i,View o,ViewGroup p){TextView item=row(o);Cat c=shownCats.get(i);item.setText((hiddenCats.contains(c.id)?TvText.t("[Masquée] "):c.id.equals(category)?"●  ":"")+c.title);item.setTextColor(c.id.equals(category)?FOCUS:INK);item.setTextSize(16);return item;}}
        /**
         * The row layout is built only when nothing is recycled: art at child 0, label at 1 and,
         * for posters, metadata at 2. Binding reads the children by these indexes, so their order
         * must stay. Rows whose id or category is hidden get a marker and the muted colour, and
         * poster metadata comes from the per-Item cache.
         */
        final class ItemAdapter extends BaseAdapter{@Override public int getCount(){return shown.size();}@Override public Object getItem(int i){return shown.get(i);}@Override public long getItemId(int i){return i>=0&&i<shown.size()?shown.get(i).id.hashCode():-1;}@Override public View getView(int i,View o,ViewGroup p){boolean poster=!field(model,"m").toString().equals("LIVE");LinearLayout row=o instanceof LinearLayout?(LinearLayout)o:new LinearLayout(a);if(!(o instanceof LinearLayout)){row.setOrientation(poster?LinearLayout.VERTICAL:LinearLayout.HORIZONTAL);row.setGravity(poster?Gravity.CENTER_HORIZONTAL:Gravity.CENTER_VERTICAL);row.setPadding(dp(12),dp(8),dp(16),dp(8));float fontScale=a.getResources().getConfiguration().fontScale;row.setLayoutParams(new AbsListView.LayoutParams(-1,dp(poster?MobileGeometry.posterHeight(fontScale):MobileGeometry.channelHeight(fontScale))));ImageView art=new ImageView(a);art.setLayoutParams(new LinearLayout.LayoutParams(dp(poster?100:70),dp(poster?150:42)));art.setScaleType(ImageView.ScaleType.FIT_CENTER);art.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);row.addView(art);TextView label=text("",18);label.setMaxLines(2);label.setTextSize(poster?14:18);label.setEllipsize(TextUtils.TruncateAt.END);row.addView(label,poster?new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,dp(MobileGeometry.titleHeight(a.getResources().getConfiguration().fontScale))):new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.MATCH_PARENT,1));((LinearLayout.LayoutParams)label.getLayoutParams()).leftMargin=poster?0:dp(18);((LinearLayout.LayoutParams)label.getLayoutParams()).topMargin=poster?dp(6):0;if(poster){TextView meta=text("",12);meta.setTextColor(MUTED);meta.setMaxLines(1);meta.setEllipsize(TextUtils.TruncateAt.END);row.addView(meta,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,dp(20)));}}ImageView art=(ImageView)row.getChildAt(0);Item item=shown.get(i);Artwork.bind(art,item.artwork,poster);TextView label=(TextView)row.getChildAt(1);boolean hidden=isHidden(item)||hiddenCats.contains(item.category);label.setText((hidden?TvText.t("[Masquée]  "):"")+item.title);if(poster){TextView meta=(TextView)row.getChildAt(2);meta.setText(item.metadata());}label.setTextColor(hidden?MUTED:INK);row.setAlpha(1);return row;}}
    }
}

/*
 * Turns the menu key and a held D-pad center on the catalogue lists into Screen.actions, and
 * consumes those events before normal dialog dispatch.
 */
package com.alrira.tvfix;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;

/** Routes the menu key and long D-pad center presses to the catalogue's context actions. */
final class ScreenDialog extends Dialog {
    private final TvCatalog.Screen owner;
    ScreenDialog(TvCatalog.Screen owner, Context context, int theme){super(context,theme); this.owner=owner;}
    @Override public boolean dispatchKeyEvent(KeyEvent event){
        if(event.getKeyCode()==KeyEvent.KEYCODE_MENU){if(event.getAction()==KeyEvent.ACTION_UP)owner.actions(); return true;}
        // A held center fires actions once per hold, at its first repeat; longHandled then makes
        // the release check below swallow the key-up, so no click follows the long press.
        if(event.getKeyCode()==KeyEvent.KEYCODE_DPAD_CENTER&&event.getAction()==KeyEvent.ACTION_DOWN&&event.getRepeatCount()>0&&(owner.left.hasFocus()||owner.right.hasFocus())){if(!owner.longHandled){owner.longHandled=true; owner.actions();} return true;}
        if(event.getKeyCode()==KeyEvent.KEYCODE_DPAD_CENTER&&event.getAction()==KeyEvent.ACTION_UP&&owner.longHandled){owner.longHandled=false;return true;}
        return super.dispatchKeyEvent(event);
    }
}

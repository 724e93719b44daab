/*
 * Game activity that intercepts the back key. On the main menu, back shows a more-apps screen or
 * runs a featured-app handler on the GL thread, depending on which flag BackButtonEvent reports,
 * and otherwise finishes the activity. Off the main menu the key passes straight on. The static
 * isShowWithBack flag lets the event after such a show skip this handling once.
 */
package com.normerio.twohotballs;

import android.os.Bundle;
import android.view.KeyEvent;

import com.event.back.button.BackButtonEvent;
import com.event.back.button.BackButtonEventNative;
import com.google.game.center.activity.NativeUtils;
import com.google.game.center.activity.UtilActivity;
import com.more.app.MoreAppMediator;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class RotatingBalls extends UtilActivity {

  public static Cocos2dxGLSurfaceView glSurfaceView;
  public static boolean isShowWithBack=false;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }
  
  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    // Set when back opened a screen. The next key event, usually that press's key-up, is passed on
    // without back handling, so it cannot open the screen again or finish the activity.
    if(isShowWithBack){
      isShowWithBack = false;
      return super.dispatchKeyEvent(event);
    }
    switch (event.getKeyCode()) {
    case KeyEvent.KEYCODE_BACK:
      if(BackButtonEvent.isMainMenuDelegate()){
        if(BackButtonEvent.getShowMoreAppVariable()){
          isShowWithBack = true;
          MoreAppMediator.showMoreAppUsingBackButton();
        }else{
          if(BackButtonEvent.getShowFeaturedAppVariable()){
            // The flag is set here, so the key-up of this press passes on even before the
            // native handler has run on the GL thread.
            isShowWithBack = true;
            NativeUtils.app.runOnGLThread(new Runnable() {
              public void run() {
                BackButtonEventNative.didPressBackBattonNative();
              }
            });
          }else{
            // Finish runs on the first back event that reaches here, without waiting for its
            // key-up.
            finish();
          }
        }
      }  
    }
    return super.dispatchKeyEvent(event);
  }
}

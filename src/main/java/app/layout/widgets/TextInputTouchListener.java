/*
 * A shared instance that passes every touch to TextInputView.b and returns false. The touch is
 * therefore not consumed, and the view's normal handling still runs.
 */
package app.layout.widgets;

import android.view.MotionEvent;
import android.view.View;

import com.urbanairship.android.layout.view.TextInputView;

public final class TextInputTouchListener implements View.OnTouchListener {
   public static final TextInputTouchListener instance = new TextInputTouchListener();

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      TextInputView.b(view, event);
      return false;
   }
}

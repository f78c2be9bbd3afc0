/*
 * Base view that injects its dependencies from a Hilt view component as soon as either constructor
 * runs. generatedComponent and injectIfNeeded share one lazily created ViewComponentManager. The
 * injected flag limits injection to the first call.
 */
package app.editor.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.talreza.android.editor.impl.ui.twod.Editor2DView;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltEditor2DView extends View implements GeneratedComponentManager<Object> {
   public boolean injected;
   public ViewComponentManager componentManager;

   public HiltEditor2DView(Context context, AttributeSet attrs) {
      super(context, attrs);
      injectIfNeeded();
   }

   public HiltEditor2DView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      injectIfNeeded();
   }

   @Override
   public final Object generatedComponent() {
      if (componentManager == null) {
         componentManager = new ViewComponentManager(this, false);
      }

      return componentManager.generatedComponent();
   }

   public void injectIfNeeded() {
      if (!injected) {
         injected = true;
         // The manager is also created here because injection runs from the constructor, before
         // generatedComponent may have been called. The component, cast to Editor2DInjector, then
         // injects this view, which must be an Editor2DView.
         if (componentManager == null) {
            componentManager = new ViewComponentManager(this, false);
         }
         ((Editor2DInjector) componentManager.generatedComponent()).injectEditor2DView((Editor2DView) this);
      }
   }
}

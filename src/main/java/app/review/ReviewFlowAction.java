package app.review;

import com.google.android.play.core.review.ReviewInfo;

import functions.Function2;

import intrinsics.Intrinsics;

import reviewapi.ReviewManager;

import tasks.Consumer;

/**
 * Callback that receives a completed review request and passes the manager and the ReviewInfo on
 * to the stored block.
 */
public final class ReviewFlowAction implements Consumer {
   public final Function2 block;
   public final ReviewManager manager;

   public ReviewFlowAction(Function2 block, ReviewManager manager) {
      this.block = block;
      this.manager = manager;
   }

   @Override
   public final void accept(Object result) {
      Function2 block = this.block;
      ReviewManager manager = this.manager;
      // The cast throws ClassCastException for any result that is not a ReviewInfo.
      ReviewInfo reviewInfo = (ReviewInfo) result;
      Intrinsics.checkNotNullParameter(block, "$block");
      Intrinsics.checkNotNullParameter(manager, "$manager");
      Intrinsics.checkNotNullExpressionValue(reviewInfo, "reviewInfo");
      block.invoke(manager, reviewInfo);
   }
}

/*
 * Success callback for a review-info request. It hands the ReviewManager and the received
 * ReviewInfo to a caller-supplied two-argument function.
 */
package app.review;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ReviewFlowAction implements OnSuccessListener<ReviewInfo> {
   public final Function2 block;
   public final ReviewManager manager;

   public ReviewFlowAction(Function2 block, ReviewManager manager) {
      this.block = block;
      this.manager = manager;
   }

   @Override
   public final void onSuccess(ReviewInfo reviewInfo) {
      Function2 block = this.block;
      ReviewManager manager = this.manager;
      // These Kotlin checks throw before the block runs if the captured block, the manager or the
      // delivered reviewInfo is null.
      Intrinsics.checkNotNullParameter(block, "$block");
      Intrinsics.checkNotNullParameter(manager, "$manager");
      Intrinsics.checkNotNullExpressionValue(reviewInfo, "reviewInfo");
      block.invoke(manager, reviewInfo);
   }
}

/*
 * Dialog click handler that calls G0 with "later" on the fragment, then F0 with 2.
 */
package app.support.search;

import android.content.DialogInterface;

import com.helpshift.support.HSReviewFragment;

public class ReviewLaterListener implements DialogInterface.OnClickListener {

  public final HSReviewFragment fragment;

  public ReviewLaterListener(final HSReviewFragment f) {
    fragment = f;
  }

  @Override
  public void onClick(final DialogInterface dialog, final int id) {
    fragment.G0("later");
    fragment.F0(2);
  }
}

package glide;

import a4.c_2;
import a4.h_2;

import android.content.Context;
import android.net.Uri;

import com.talreza.android.base.glide.GlideRequestBuilder;
import com.talreza.android.base.glide.GlideRequestOptions;

import t4.i_2;
import t4.n_2;

/**
 * Request manager that hands out the app's own request builders and request options.
 */
public class GlideRequestManager extends h_2 {

  public GlideRequestManager(
      c_2 glide,
      i_2 lifecycle,
      n_2 treeNode,
      Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  // Creates the app's request builder for the given resource class.
  @Override
  public com.bumptech.glide.b_2 b(Class resourceClass) {
    return new GlideRequestBuilder<>(a, this, resourceClass, b);
  }

  @Override
  public com.bumptech.glide.b_2 c() {
    // The cast throws ClassCastException if the superclass returns any builder other than
    // GlideRequestBuilder.
    return (GlideRequestBuilder) super.c();
  }

  @Override
  public com.bumptech.glide.b_2 d() {
    return (GlideRequestBuilder) super.d();
  }

  @Override
  public com.bumptech.glide.b_2 o(Uri uri) {
    // Uri and String loads start from d(), so they get the same builder type as d().
    return (GlideRequestBuilder) d().M(uri);
  }

  @Override
  public com.bumptech.glide.b_2 p(String string) {
    return (GlideRequestBuilder) d().O(string);
  }

  // Request options are always stored as the app's own options type.
  @Override
  public void r(w4.i_2 options) {
    // Options already of the app's type are stored unchanged; any other options are applied onto a
    // new GlideRequestOptions first.
    if (options instanceof GlideRequestOptions) {
      super.r(options);
    } else {
      super.r(new GlideRequestOptions().applyRequestOptions(options));
    }
  }
}

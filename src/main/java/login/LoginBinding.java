/*
 * Declares the abstract data-binding holder for a login layout. It keeps final references to the
 * email and password inputs, the sign-in and sign-up buttons, the toggle and title texts and the
 * remember checkbox, plus the current view model. The constructor passes the binding component,
 * root and local-field count to ViewDataBinding. It does not store the container, barrier, card,
 * description and background views it also receives. Subclasses supply setViewModel, which must
 * store the model in mViewModel for getViewModel to return it.
 */
package login;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.talreza.android.login.ui.LoginViewModel;

public abstract class LoginBinding extends ViewDataBinding {

  public final TextInputEditText emailInput;

  public final AppCompatTextView descriptionText;

  public final AppCompatButton signInButton;

  public final AppCompatButton signUpButton;

  public final AppCompatTextView toggleButton;

  public final AppCompatTextView titleText;

  public final AppCompatCheckBox rememberCheckBox;

  public final AppCompatTextView toggleText;

  public final TextInputEditText passwordInput;

  /**
   * Stays null until a subclass's setViewModel assigns it; getViewModel returns it as it is.
   */
  public LoginViewModel mViewModel;

  public LoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout buttonsContainer, TextInputEditText emailInput,
      AppCompatTextView descriptionText, Barrier loginButtonBarrier,
      AppCompatButton signInButton, AppCompatButton signUpButton,
      AppCompatTextView loginDescription, CardView loginEmail, AppCompatTextView toggleButton,
      AppCompatTextView titleText, AppCompatCheckBox rememberCheckBox, CardView loginPassword,
      AppCompatTextView toggleText, TextInputEditText passwordInput, View backgroundView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailInput = emailInput;
    this.descriptionText = descriptionText;
    this.signInButton = signInButton;
    this.signUpButton = signUpButton;
    this.toggleButton = toggleButton;
    this.titleText = titleText;
    this.rememberCheckBox = rememberCheckBox;
    this.toggleText = toggleText;
    this.passwordInput = passwordInput;
  }

  public abstract void setViewModel(LoginViewModel viewModel);

  public LoginViewModel getViewModel() {
    return mViewModel;
  }
}

package dialog;

import androidx.fragment.app.Fragment;

public final class FragmentStrings {

  /** Return the formatted message containing the {@code fragment}. */
  public static String concatWithFragment(String prefix, Fragment fragment, String suffix) {
    // Uses the fragment's toString(); a null fragment or part appears as "null".
    return prefix + fragment + suffix;
  }
}

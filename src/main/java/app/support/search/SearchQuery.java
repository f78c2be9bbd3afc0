package app.support.search;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashSet;

/**
 * Defines a search operation
 */
public class SearchQuery implements Serializable {

  private static final long serialVersionUID = 7526472295622776147L;

  /**
   * The search operator
   */
  public String operator = "undefined";

  /**
   * The search operands
   */
  public String[] tokens;

  /**
   * Creates a new search query specification
   *
   * @param operator the operator for the query
   * @param tokens   the tokens for the query operation
   */
  public SearchQuery(final String operator, final String[] tokens) {
    // Operators other than and, or and not, including null, leave the "undefined" default. So
    // equals never sees a null operator.
    if (ReservedWords.operators.contains(operator)) {
      this.operator = operator;
    }
    this.tokens = tokens;
  }

  /**
   * Compares two queries for equality
   *
   * @see java.lang.Object#equals(java.lang.Object)
   */
  @Override
  public boolean equals(final Object o) {
    if (o instanceof SearchQuery) {
      final SearchQuery token = (SearchQuery) o;
      // Arrays.equals compares the tokens by content and in order. Two null token arrays count as
      // equal.
      return operator.equals(token.operator) && Arrays.equals(tokens, token.tokens);
    }
    return false;
  }

  /**
   * Computes a hash code consistent with equals
   *
   * @see java.lang.Object#hashCode()
   */
  @Override
  public int hashCode() {
    return 31 * operator.hashCode() + Arrays.hashCode(tokens);
  }

  /**
   * Holder for reserved words
   *
   */
  public static class ReservedWords {
    public static final HashSet<String> operators;
    static {
      operators = new HashSet<String>();
      operators.add("and");
      operators.add("or");
      operators.add("not");
    }
  }
}

package app.support.search;

import android.text.Html;

import com.helpshift.support.Faq;

import app.index.SearchIndex;
import app.index.Token;
import app.index.WordRef;
import app.normalize.TextNormalizer;
import app.requests.NetworkRequest2;
import app.scoring.Scorer;
import app.sorting.ScoreSorter;
import app.transform.TokenTransformer;
import app.trie.IndexNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Builds searchable index for help articles (faqs and others). The main
 * component is the algorithm that divides words composing the articles into
 * tokens.
 */
public final class SearchIndexer {

  /**
   * The regular expression that matches valid word tokens
   */
  public static final Pattern WORD_PATTERN = Pattern.compile("[a-zA-Z0-9]+");
  /**
   * A text to token tokenizer
   */
  public static TokenTransformer tokenizer = new TokenTransformer();
  /**
   * States if the indexing is ongoing
   */
  public static boolean indexing = false;
  /**
   * Set when reset() is called mid-build, or when buildIndex had to init the normalizer itself.
   * buildIndex runs the reset once it finishes.
   */
  public static boolean pendingReset = false;
  // search query cache
  public static HashMap<String, String[]> indexCache;

  /**
   * Destroys internal data structures and resets the internal state. While
   * indexing is ongoing the reset is deferred until the indexing ends.
   */
  public static void reset() {
    // Clearing the normalizer mid-build would change normalization partway through, so the reset
    // is deferred. The query cache is cleared immediately either way.
    if (!indexing) {
      TextNormalizer.cache = null;
      TextNormalizer.initialized = false;
    } else {
      pendingReset = true;
    }
    indexCache = null;
  }

  /**
   * Inserts the tokens built from each text item into the character index. Each
   * token scores for the faq from its weight; for original tokens, some inner
   * prefixes score too, scaled by their position.
   *
   * @param index_   the index to store the text items in
   * @param items    the text items to be indexed
   * @param fweight  the weight of the tokens extracted from these text items
   * @param faqIndex the position of the containing faq in the indexed list
   */
  public static void indexWords(final NetworkRequest2 index_, final List<String> items,
                         final int fweight, final int faqIndex) {
    final Iterator<String> fitr = items.iterator();
    while (fitr.hasNext()) {
      final String item = fitr.next();
      final ArrayList<Token> tokens = buildTokens(item, fweight);
      final Iterator<Token> itr = tokens.iterator();
      while (itr.hasNext()) {
        final Token token = itr.next();
        final String text = token.text;
        final int weight = token.weight;
        // Tokens longer than 50 characters are skipped. This keeps trie depth within the 50-char
        // prefix buffer used in buildIndex.
        if (text != null && 50 >= text.length()) {
          final int length = text.length();
          IndexNode node = (IndexNode) index_.root;
          for (int pos = 0; pos < length; pos++) {
            final char ch = text.charAt(pos);
            IndexNode child = null;
            final List<IndexNode> children = node.children;
            if (children != null) {
              for (final IndexNode candidate : children) {
                if (candidate.character == ch) {
                  child = candidate;
                  break;
                }
              }
            }
            if (child == null) {
              final IndexNode created = new IndexNode(ch);
              node.children.add(created);
              node = created;
            } else {
              node = child;
            }
            // Transformed tokens (weight 50) score only at full length. Original tokens also score
            // at prefix nodes for pos 2 to 9, except the last character, scaled by pos/length.
            // Example: a title word of length 8 scores 300*4/8 = 150 at pos 4.
            if (weight != 50 && pos > 1 && pos < 10 && pos + 1 != length) {
              node.terminal = true;
              node.addScore(faqIndex, scoreWeight(pos, weight) * pos / length, weight);
            }
          }
          // The full token always ends a word and scores unscaled. A length-8 title word scores
          // 300 here.
          node.terminal = true;
          node.addScore(faqIndex, scoreWeight(length, weight), weight);
        }
      }
    }
  }

  /**
   * Extracts the alphanumeric words longer than two characters from a string.
   *
   * @param query the string from which to extract the words
   * @return the extracted words
   */
  public static ArrayList<String> extractWords(final String query) {
    final ArrayList<String> tstack = new ArrayList<String>();
    final Matcher matcher = SearchIndexer.WORD_PATTERN.matcher(query);
    while (matcher.find()) {
      // Words of two characters or fewer are dropped. The pattern matches only ASCII letters and
      // digits, so any other character splits a word.
      if (matcher.group(0).length() > 2) {
        tstack.add(matcher.group(0));
      }
    }
    return tstack;
  }

  /**
   * Builds tokens from a given word. The following tokens are
   * built:
   * <ul>
   * <li>a token built from the word itself, with the given weight</li>
   * <li>a token built from the transformed word, if any, with a low weight
   * </li>
   * </ul>
   *
   * @param word the word from which to build a token
   * @param weight the word relevance
   * @return the composing tokens
   */
  public static ArrayList<Token> buildTokens(final String word, final int weight) {
    // The set removes duplicates by Token's own equality. The returned order follows hash
    // iteration, not insertion order.
    final HashSet<Token> tset = new HashSet<Token>();
    tset.add(new Token(word, weight));
    final String trans = SearchIndexer.tokenizer.transform(word, false);
    if (trans != null) {
      // Weight 50 marks transformed tokens. scoreWeight gives them 1, or 5 at length 1, and
      // indexWords skips their prefixes.
      tset.add(new Token(trans.toLowerCase(), 50));
    }
    return new ArrayList<Token>(tset);
  }

  /**
   * Builds the index
   *
   * @param qlist the faqs to index
   * @return the title word references keyed by their first and second letters,
   *         or null while indexing is ongoing
   */
  public static SearchIndex buildIndex(final ArrayList<Faq> qlist) {
    // Returns null while a build is in progress, so callers must handle null.
    if (indexing) {
      return null;
    }
    // Initializes on demand and schedules a reset, so this normalizer state is dropped after the
    // build.
    if (!TextNormalizer.initialized) {
      TextNormalizer.init();
      pendingReset = true;
    }
    indexing = true;
    try {
      final HashMap<String, List<WordRef>> refIndexMap = new HashMap<String, List<WordRef>>();
      // idx follows list position, so the word refs match the faqIndex values used in the trie pass.
      int idx = 0;
      for (final Faq faq : qlist) {
        final String tokens = SearchIndexer.normalizeText(faq.a);
        final List<String> searchwords = extractWords(tokens);
        final Iterator<String> itrSearchWords = searchwords.iterator();
        while (itrSearchWords.hasNext()) {
          final String w_ = itrSearchWords.next().toLowerCase();
          // Only title words longer than three characters are referenced, once under their first
          // letter and once under their second. Example: "reset" is listed under "r" and "e".
          if (w_.length() > 3) {
            final WordRef wref = new WordRef(w_, "" + idx);
            String key = w_.substring(0, 1);
            List<WordRef> wlist = refIndexMap.get(key);
            if (wlist == null) {
              wlist = new ArrayList<WordRef>();
            }
            wlist.add(wref);
            refIndexMap.put(key, wlist);
            key = w_.substring(1, 2);
            wlist = refIndexMap.get(key);
            if (wlist == null) {
              wlist = new ArrayList<WordRef>();
            }
            wlist.add(wref);
            refIndexMap.put(key, wlist);
          }
        }
        idx++;
      }
      // Weights are title 20, tags 30 and answer 10. scoreWeight maps them to 300, 150 and 30.
      final int susize = qlist.size();
      final NetworkRequest2 index = new NetworkRequest2(susize);
      for (int i = 0; i < susize; i++) {
        final Faq faq = qlist.get(i);
        final String tit_ = faq.a;
        final String ans_ = faq.f;
        final List<String> tags = faq.c();
        List<String> swords = null;
        swords = extractWords(SearchIndexer.normalizeText(tit_));
        indexWords(index, swords, 20, i);
        final ArrayList<String> stags = new ArrayList<String>();
        final Iterator<String> itrTags = tags.iterator();
        while (itrTags.hasNext()) {
          final String tag = itrTags.next();
          final List<String> search_words = extractWords(SearchIndexer.normalizeText(tag));
          stags.addAll(search_words);
        }
        indexWords(index, stags, 30, i);
        swords = extractWords(SearchIndexer.normalizeText(ans_));
        indexWords(index, swords, 10, i);
      }
      // walk the character index from each top-level node, then sort what was collected
      index.scorer = ScoreSorter.Shared.instance;
      // The size matches the 50-char cap on indexed tokens.
      final char[] prefix = new char[50];
      for (final IndexNode child : ((IndexNode) index.root).children) {
        index.collect(child, prefix, 0);
      }
      if (((List) index.entries).size() > 0) {
        final Scorer scorer = (Scorer) index.scorer;
        final List entries = (List) index.entries;
        ((ScoreSorter) scorer).sort(entries);
      }
      final SearchIndex keyMap = new SearchIndex(refIndexMap);
      return keyMap;
    } finally {
      // Cleared before the deferred reset, so reset() clears the normalizer instead of deferring
      // again.
      indexing = false;
      if (pendingReset) {
        reset();
        pendingReset = false;
      }
    }
  }

  public static String normalizeText(final String text) {
    // Tags are stripped by regex before HTML parsing, then entities are decoded and the text is
    // lowercased. Example: "<b>Tom &amp; Jerry</b>" becomes "tom & jerry". Null text throws.
    String text_ = Html.fromHtml(text.replaceAll("<[^<>]+>", ""), 0).toString().toLowerCase();
    text_ = TextNormalizer.normalize(text_);
    return text_;
  }

  /**
   * The order follows the TreeMap's key order. Each entry maps "f" to the key and "t" to qmap's
   * value, or null when qmap lacks the key.
   */
  public static ArrayList<HashMap> toSortedList(final TreeMap map,
                                                 final HashMap qmap) {
    final ArrayList<HashMap> stack = new ArrayList<HashMap>();
    final Iterator<String> fitr = map.keySet().iterator();
    while (fitr.hasNext()) {
      final String key = fitr.next();
      final HashMap hmap = new HashMap();
      hmap.put("f", key);
      hmap.put("t", qmap.get(key));
      stack.add(hmap);
    }
    return stack;
  }

  /**
   * Returns 5 for position 1 whatever the weight. Otherwise only the weight counts: 20→300,
   * 30→150, 10→30, 50→1, 40 keeps w, and anything else gives 1.
   */
  public static int scoreWeight(final int w, final int qw) {
    int shw_ = w;
    if (1 == shw_) {
      shw_ = 5;
    } else if (40 == qw) {
      shw_ = w;
    } else if (10 == qw) {
      shw_ = 30;
    } else if (50 == qw) {
      shw_ = 1;
    } else if (20 == qw) {
      shw_ = 300;
    } else if (30 == qw) {
      shw_ = 150;
    } else {
      shw_ = 1;
    }
    return shw_;
  }
}

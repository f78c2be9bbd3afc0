/*
 * Handles the two outcomes of fetching one FAQ and keeps the local tables in step. A not-found or
 * deleted status removes the cached row by publish id unless in suggestion mode, posts an
 * analytics path, and always sends a status map to handler. A loaded FAQ gets its parent section
 * name, is sent to callback, and is then inserted or updated in faq_suggestions or faqs. Each
 * database write holds the lock of the store object it writes.
 */
package app.support.search;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.helpshift.support.Faq;
import com.helpshift.support.Section;

import app.analytics.Analytics;
import app.conversation.ConversationApi;
import app.conversation.DataStore;
import app.db.DbUtil;
import app.network.ResponseCodes;
import app.storage.IssueStore;
import app.support.faq.FaqDatabase;
import app.support.model.FaqPayload;
import app.support.sdk.ResultCallback;
import app.support.sdk.SdkRegistry;
import app.support2.AppUtil;
import app.text.StringConcat;

import java.util.ArrayList;
import java.util.HashMap;

public class FaqUpdateHandler implements ResultCallback {

  public final DesignService store;
  public final String faqId;
  public final Handler callback;
  public final Handler handler;
  /**
   * Chooses the path. When true, the faqs table is never deleted from, and loaded FAQs go to
   * faq_suggestions instead of faqs.
   */
  public final boolean isSuggestion;

  public FaqUpdateHandler(final DesignService service, final Handler cb, final boolean isAdmin,
                          final Handler hdl, final String faq) {
    store = service;
    callback = cb;
    isSuggestion = isAdmin;
    handler = hdl;
    faqId = faq;
  }

  @Override
  public void onStatusUpdate(final Object params) {
    // params must be an Integer, otherwise the cast throws ClassCastException before any message
    // is sent.
    final Integer status = (Integer) params;
    final Message msgToCallback = handler.obtainMessage();
    if (ResponseCodes.RESOURCE_NOT_FOUND.equals(status) ||
    ResponseCodes.RESOURCE_DELETED.equals(status)) {
      if (!isSuggestion) {
        final FaqDatabase faqDatabase = (FaqDatabase) store.faqStore;
        synchronized (faqDatabase) {
          // An empty id skips the delete, but the analytics event below is still posted.
          if (!TextUtils.isEmpty(faqId)) {
            try {
              final String[] args = {faqId};
              faqDatabase.dbHelper.getWritableDatabase().delete("faqs", "publish_id=?", args);
            } catch (Exception e1) {
              // Delete errors are logged and swallowed, so the status message is still sent.
              AppUtil.logError("HelpShiftDebug", "Error in removeFaq", e1);
            }
          }
        }
      }
      Analytics.Holder.instance.bus.postEvent(
      StringConcat.builder("/faqs/").append(faqId).append("/").toString());
    }
    // The map is sent for every status, not only errors, so the receiver must read "status" to
    // tell outcomes apart.
    final HashMap<String, Object> errMap = new HashMap<String, Object>();
    errMap.put("status", status);
    msgToCallback.obj = errMap;
    handler.sendMessage(msgToCallback);
  }

  @Override
  public void onFaqLoaded(final Object params) {
    final FaqPayload faq = (FaqPayload) params;
    final Message msgToCallback = callback.obtainMessage();
    final String sectionPublishId = faq.sectionPublishId;
    final ArrayList<Section> sections = store.getSections();
    String parentSectionName = "";
    // Every section is scanned and the last match wins. With no match the name stays "".
    for (int i = 0; i < sections.size(); i++) {
      final Section section = sections.get(i);
      if (section.a.equals(sectionPublishId)) {
        parentSectionName = section.d;
      }
    }
    final Faq f = new Faq(faq, parentSectionName);
    msgToCallback.obj = f;
    // The Faq is sent before it is stored, so the receiver can see it while the database write is
    // still pending.
    callback.sendMessage(msgToCallback);
    if (isSuggestion) {
      final DataStore ds = (DataStore) ((ConversationApi) SdkRegistry.conversations).getDataStore();
      final IssueStore issueStore = ds.issueStore;
      synchronized (issueStore) {
        final ContentValues values = IssueStore.toContentValues(f);
        // Suggestion rows are keyed by publish id and language, taken from f.b and f.d.
        final String[] args = {f.b, f.d};
        try {
          final SQLiteDatabase db = issueStore.dbHelper.getWritableDatabase();
          // The existence check and the write share one lock, so two writers on this store cannot
          // both insert the same key.
          if (!issueStore.exists(db, "faq_suggestions", "publish_id = ? AND language = ?", args)) {
            db.insert("faq_suggestions", null, values);
          } else {
            db.update("faq_suggestions", values, "publish_id = ? AND language = ?", args);
          }
        } catch (Exception e) {
          AppUtil.logError("Helpshift_ConverDB", "Error in insertOrUpdateAdminFAQSuggestion", e);
        }
      }
    } else {
      final FaqDatabase faqDatabase = (FaqDatabase) store.faqStore;
      synchronized (faqDatabase) {
        final ContentValues values = FaqDatabase.toContentValues(f);
        // Rows in faqs are matched on question_id, taken from f.v. Errors in the write are logged,
        // not rethrown.
        final String[] args = {f.v};
        try {
          final SQLiteDatabase db = faqDatabase.dbHelper.getWritableDatabase();
          if (!DbUtil.exists(db, "faqs", "question_id=?", args)) {
            db.insert("faqs", null, values);
          } else {
            db.update("faqs", values, "question_id=?", args);
          }
        } catch (Exception e) {
          AppUtil.logError("HelpShiftDebug", "Error in addFaq", e);
        }
      }
    }
  }
}

/*
 * Handler that answers each message by looking up one section by id and forwarding the result to
 * another handler.
 */
package app.support.search;

import android.os.Handler;
import android.os.Message;

import com.helpshift.support.Section;

import app.support.faq.SectionRepository;

public class SectionLoader extends Handler {

  public final DesignService store;
  public final String sectionId;
  public final Handler callback;

  public SectionLoader(final DesignService service, final String sid_, final Handler callback_) {
    store = service;
    sectionId = sid_;
    callback = callback_;
  }

  @Override
  public void handleMessage(final Message msg) {
    super.handleMessage(msg);
    // The incoming message content is ignored. Every message triggers a fresh lookup on this
    // handler's thread, and the result is sent as callback's msg.obj.
    final Section section = ((SectionRepository) store.sectionSource).findSection(sectionId);
    final Message msgToCallback = callback.obtainMessage();
    msgToCallback.obj = section;
    callback.sendMessage(msgToCallback);
  }
}

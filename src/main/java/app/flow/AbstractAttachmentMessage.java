/*
 * Holds the file details that attachment messages share: remote url, content type, original name,
 * local path, byte size, and flags for downloadability, local origin and send failure. updateFrom
 * merges a newer copy into this one. It always takes the content type and downloadable flag, but
 * it takes the url, size and name only when the incoming copy's isLocal is false. The main
 * constructor leaves filePath, isLocal and sendFailed at their defaults. The copy constructor
 * carries every field across.
 */
package app.flow;

import com.helpshift.util.a_2;
import common.FileSizeFormatter;

public abstract class AbstractAttachmentMessage extends Message2 {
    public String fileUrl;
    public String contentType;

    public String originalFileName;

    /**
     * Not set by the main constructor, so it starts as null until the copy constructor or other
     * code assigns it.
     */
    public String filePath;

    public int fileSize;

    public boolean isDownloadable;

    /**
     * While set, updateFrom keeps the local file url, size and name.
     */
    public boolean isLocal;
    /**
     * Set by UserAttachmentMessage.send on a service-unavailable response, and read by its
     * updateStatus.
     */
    public boolean sendFailed;

    public AbstractAttachmentMessage(
            String text,
            String sourceId,
            long messageIndex,
            MessageContext context,
            int fileSize,
            String fileUrl,
            String contentType,
            String originalFileName,
            boolean isAdminSide,
            boolean isDownloadable,
            MessageType type
    ) {
        super(text, sourceId, messageIndex, context, isAdminSide, type);
        this.fileSize = fileSize;
        this.fileUrl = fileUrl;
        this.contentType = contentType;
        this.originalFileName = originalFileName;
        this.isDownloadable = isDownloadable;
    }

    @Override
    public void updateFrom(Message2 m) {
        // Base fields are merged first, then the attachment-specific fields.
        super.updateFrom(m);

        if (m instanceof AbstractAttachmentMessage) {
            AbstractAttachmentMessage am = (AbstractAttachmentMessage)m;
            // The test reads the incoming message's flag, not this one's.
            if (!am.isLocal) {
                fileUrl = am.fileUrl;
                fileSize = am.fileSize;
                originalFileName = am.originalFileName;
            }
            contentType = am.contentType;
            isDownloadable = am.isDownloadable;
        }
    }

    public String getFileSizeText() {
        return FileSizeFormatter.format(fileSize);
    }

    public boolean isContentUri(String s) {
        return !a_2.a(s) && s.startsWith("content://");
    }

    public AbstractAttachmentMessage(AbstractAttachmentMessage m) {
        super(m);
        this.fileUrl = m.fileUrl;
        this.originalFileName = m.originalFileName;
        this.contentType = m.contentType;
        this.fileSize = m.fileSize;
        this.filePath = m.filePath;
        this.isDownloadable = m.isDownloadable;
        this.isLocal = m.isLocal;
        this.sendFailed = m.sendFailed;
    }
}

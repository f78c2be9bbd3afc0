/*
 * Turns the support server's JSON into conversation models. parseConversations walks the issues
 * array and builds one ConversationData per issue, filling its messages through parseMessage.
 * parseMessage chooses the message type from the origin field. The public methods that take a
 * String wrap JSON failures in an ApiException of type PARSE_ERROR, so callers handle a single
 * exception type.
 */
package platform;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.flow.AdminTextMessage;
import app.flow.Message2;
import app.flow.MessageContext;
import app.flow.SessionContext;
import app.flow.TextMessage;
import errors.ApiErrorType;
import errors.ApiException;
import model.ConversationData;

/**
 * Reads the support server's JSON: a message is {id, body, origin ("mobile" or "admin"), author
 * {name}, created_at, epoch}; a conversation is {id, messages: [...]}; a list is {issues: [...]}.
 */
public class ConversationParser {

    public TextMessage parseTextMessage(String json) {
        try {
            // An admin origin yields an AdminTextMessage, and the cast then fails with
            // ClassCastException; that is why it is caught together with JSONException.
            return (TextMessage) parseMessage(new JSONObject(json));
        } catch (JSONException | ClassCastException e) {
            throw ApiException.create(e, ApiErrorType.PARSE_ERROR);
        }
    }

    public String parseIssueId(String json) {
        try {
            return new JSONObject(json).getString("id");
        } catch (JSONException e) {
            throw ApiException.create(e, ApiErrorType.PARSE_ERROR);
        }
    }

    /** The conversations of a list response, each with its server id and messages. */
    public List<ConversationData> parseConversations(String json) {
        try {
            JSONArray issues = new JSONObject(json).getJSONArray("issues");
            List<ConversationData> result = new ArrayList<>();
            for (int i = 0; i < issues.length(); i++) {
                JSONObject issue = issues.getJSONObject(i);
                ConversationData data = new ConversationData();
                // setServerId also fills issueId, so both ids hold the same value for each parsed
                // conversation.
                data.setServerId(issue.getString("id"));
                JSONArray messages = issue.getJSONArray("messages");
                for (int j = 0; j < messages.length(); j++) {
                    // Messages are added in the server's array order, and a malformed message
                    // aborts the whole list.
                    data.messages.add(parseMessage(messages.getJSONObject(j)));
                }
                result.add(data);
            }
            return result;
        } catch (JSONException e) {
            throw ApiException.create(e, ApiErrorType.PARSE_ERROR);
        }
    }

    public Message2 parseMessage(JSONObject json) throws JSONException {
        // A missing author gives an empty name instead of an exception, and so does an author
        // without a name, through optString.
        String name = json.optJSONObject("author") != null ? json.getJSONObject("author").optString("name") : "";
        Message2 message;
        // Any origin other than "admin" is read as the local user's own message, while a missing
        // origin throws JSONException.
        if ("admin".equals(json.getString("origin"))) {
            message = new AdminTextMessage(json.getString("id"), json.getString("body"), json.getString("created_at"),
                    json.getLong("epoch"), new MessageContext(name, ""));
        } else {
            TextMessage text = new TextMessage(json.getString("body"), json.getString("created_at"), json.getLong("epoch"),
                    new SessionContext(name, "", SessionContext.Role.LOCAL_USER));
            text.state = 4;
            message = text;
        }
        // Both message types get serverId from the same id field, which lets a fetched copy be
        // matched by its server id.
        message.serverId = json.getString("id");
        return message;
    }
}

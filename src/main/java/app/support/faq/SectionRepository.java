package app.support.faq;

import com.helpshift.support.Faq;
import com.helpshift.support.Section;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import api.RequestBody;
import app.index.SearchIndex;
import app.init.Core;
import app.network.GetRequest;
import app.network.ResponseValidator;
import app.support.search.SearchIndexer;
import errors.ApiErrorType;
import errors.ApiException;
import net.rentarex.RequestPage;

/**
 * The FAQ sections and questions from the support server (GET /faqs/) and a search over them.
 * The response is {faq_sections: [{id, title, faqs: [{id, title, body, tags}]}]}.
 */
public class SectionRepository {
    private final Core core;
    private List<Section> sections = new ArrayList<>();
    private final ArrayList<Faq> faqs = new ArrayList<>();
    private SearchIndex index;

    public SectionRepository(Core core) {
        this.core = core;
    }

    /** Loads the sections; throws ApiException when the server cannot be read. */
    public synchronized List<Section> fetchSections() {
        GetRequest request = new GetRequest("/faqs/", core.container, core.platform);
        RequestPage page = new ResponseValidator(request, 1).proceed(new RequestBody(new HashMap<>()));
        try {
            JSONArray array = new JSONObject(page.responseString).getJSONArray("faq_sections");
            List<Section> loaded = new ArrayList<>();
            List<Faq> loadedFaqs = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject s = array.getJSONObject(i);
                Section section = new Section(s.getString("id"), s.getString("title"));
                JSONArray questions = s.getJSONArray("faqs");
                for (int j = 0; j < questions.length(); j++) {
                    JSONObject q = questions.getJSONObject(j);
                    List<String> tags = new ArrayList<>();
                    JSONArray t = q.optJSONArray("tags");
                    for (int k = 0; t != null && k < t.length(); k++) tags.add(t.getString(k));
                    Faq faq = new Faq(q.getString("id"), section.d, q.getString("title"), q.getString("body"), tags);
                    section.faqs.add(faq);
                    loadedFaqs.add(faq);
                }
                loaded.add(section);
            }
            sections = loaded;
            faqs.clear();
            faqs.addAll(loadedFaqs);
            index = SearchIndexer.buildIndex(faqs);
            return sections;
        } catch (JSONException e) {
            throw ApiException.create(e, ApiErrorType.PARSE_ERROR);
        }
    }

    public synchronized Section getSection(String id) {
        for (Section s : sections) if (s.d.equals(id)) return s;
        return null;
    }

    public synchronized Faq getFaq(String id) {
        for (Faq f : faqs) if (f.b.equals(id)) return f;
        return null;
    }

    /** The questions whose titles match the query words, best matches first. */
    public synchronized List<Faq> search(String query) {
        List<Faq> result = new ArrayList<>();
        if (index == null) return result;
        for (int i : index.search(query)) result.add(faqs.get(i));
        return result;
    }
}

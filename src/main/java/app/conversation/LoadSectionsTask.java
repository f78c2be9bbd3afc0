/*
 * Task that picks which choice items get sections, then hands the result to the UI through further
 * posted tasks. Three strategies from the owner each filter the configured choices against the
 * given sections and their results are merged. An empty merge posts ShowEmptyStateTask; otherwise
 * a SectionItems built per item goes to UpdateSectionsTask.
 */
package app.conversation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import choices.ChoiceConfig.ChoiceItem;
import tasks.Task;

public class LoadSectionsTask extends Task {

    public final List sections;
    public final SectionLoader owner;

    public LoadSectionsTask(final SectionLoader owner, final List sections) {
        super(4);
        this.owner    = owner;
        this.sections = sections;
    }

    @Override
    public void execute() {
        final List<SectionLoader.Strategy> strategies = new ArrayList<>(Arrays.asList(
        owner.new FirstSource(),
        owner.new SecondSource(),
        owner.new ThirdSource()));

        final List<ChoiceItem> choices = owner.model.choiceConfig.items;
        // LinkedHashSet keeps first-seen order and drops repeats: if the first source yields [A,
        // B] and the second [B, C], the set is [A, B, C].
        final Set<ChoiceItem>  items   = new LinkedHashSet<>();
        for (SectionLoader.Filter filter : strategies) {
             items.addAll(filter.filter(choices, sections));
        }

        final ArrayList<ChoiceItem> items2 = new ArrayList<>(items);
        if (items2.size() == 0) {
            owner.context.post(new ShowEmptyStateTask(owner));
            return;
        }

        final List<SectionItems> result = new ArrayList<>();
        for (ChoiceItem choice : items2) {
            result.add(owner.buildSection(choice, sections));
        }
        owner.context.post(new UpdateSectionsTask(owner, result));
    }
}

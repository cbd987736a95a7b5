package regex.match;

import app.dictionary.GenericList;

import java.util.regex.Matcher;

/**
 * The collection of regex groups found in a match.
 */
public class GroupSet {

  private RegexMatch match;
  private Matcher matcher;
  private GenericList<Group> groups;
  private GenericList<String> names;

  GroupSet(RegexMatch match, GenericList<String> names) {
    this.match = match;
    this.names = names;
    // cache the matcher internally
    this.matcher = RegexMatch.getMatcher(match);
  }

  /**
   * @return the number of groups, including group 0.
   */
  public int getGroupCount() {
    // groupCount excludes group 0, so one is added. For example, "(a)(b)" gives groupCount 2 and a
    // count of 3.
    return (this.matcher.groupCount() + 1);
  }

  /**
   * Gets a group by index. An index out of range gives the empty group.
   *
   * @param index zero based group index
   * @return the group at the index
   */
  public Group getGroup(int index) {
    if ((index >= getGroupCount()) || (index < 0)) {
      return Group.EMPTY;
    }
    // The group list is built once, on the first in-range call, and reused by every later call.
    if (this.groups == null) {
      int count = getGroupCount();
      this.groups = new GenericList(count);
      for (int i = 0; i < count; i++) {
        String val = null;
        // When there is no match, every value stays null, so every slot holds Group.EMPTY.
        if (this.match.isFound()) {
          val = this.matcher.group(i);
        }
        if (val == null) {
          this.groups.add(Group.EMPTY);
        } else if (i >= this.names.size()) {
          this.groups.add(new Group(val, "", true));
        } else {
          String ln_val = this.matcher.group(0);
          String ln_name = this.names.get(i);
          this.groups.add(new Group(val, ln_val, ln_name, true, i));
        }
      }
    }
    return this.groups.get(index);
  }
}

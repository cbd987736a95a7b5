package regex.match;

/**
 * A single regex group.
 */
public class Group
        extends CaptureBase {

  protected String groupName;
  private boolean success;
  /**
   * A shared instance for missing or unmatched groups. Its value is empty and success is false.
   */
  static Group EMPTY = new Group("", false);
  private String context;
  private String value;

  /**
   * Creates a group with an empty name.
   *
   * @param value
   * @param success
   */
  public Group(String value, boolean success) {
    this(value, "", success);
  }

  /**
   * Creates a group with its value, the text of the whole match and the group's name.
   *
   * @param value
   * @param context
   * @param groupName
   * @param success
   * @param index
   */
  public Group(String value, String context, String groupName, boolean success, int index) {
    super(value);
    this.value = value;
    this.success = success;
    this.context = context;
    this.groupName = groupName;
  }

  /**
   * The second argument becomes the group name, and context stays null.
   */
  Group(String s, String s1, boolean b) {
    super(s);
    this.value = s;
    this.success = b;
    this.groupName = s1;
  }

  /**
   * The value of this group.
   *
   * @return
   */
  @Override
  public String getText() {
    return this.value;
  }

}

package regex.match;

/**
 * Start and end index of a capturing group in a pattern; -1 while unset.
 */
class GroupRange {

  int start;
  int end;

  /**
   * The match argument is not kept. Both indexes start at -1.
   */
  private GroupRange(RegexMatch outer) {
    this.start = -1;
    this.end = -1;
  }

  GroupRange(RegexMatch outer, byte unused) {
    this(outer);
  }
}

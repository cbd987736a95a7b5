package scheduling;

import app.bytes.util.Matcher2;

import java.util.concurrent.Future;

/**
 * Predicate that matches future tasks that are done.
 */
final class FutureDonePredicate extends Matcher2<Future <?> > {
  FutureDonePredicate(FutureDrainer drainer) {}

  @Override
  public final boolean matches(Object obj) {
    // Casts without a check, so only Future elements may be passed. Completed, failed and
    // cancelled futures all count as done.
    return ((Future <?> ) obj).isDone();
  }
}

/*
 * Background action that flushes the StatsSettings singleton when invoked; the owner argument is
 * ignored.
 */
package app.doc.engine.pdf.stats;

import scheduling.VoidAction;

final class CacheFlushTask extends VoidAction {
   CacheFlushTask(StatsCounter owner) {
   }

   @Override
   public final void invoke() {
      StatsSettings.getInstance().flush();
   }
}

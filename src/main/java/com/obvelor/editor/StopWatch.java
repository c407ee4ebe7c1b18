/*
 * Synchronized timer state built on System.currentTimeMillis, where reset, pause and resume move
 * two timestamps and a paused flag. The StopwatchPanel argument is not kept.
 */
package com.obvelor.editor;

final class StopWatch {
   private long    accumulated = 0L;
   private long    markTime = 0L;
   private boolean paused = false;

   public StopWatch(StopwatchPanel stopwatchpanel) {
      this.reset();
   }

   /**
    * When not paused, the result is markTime minus accumulated. Right after a reset at time T both
    * equal T, so it is 0; a resume at T+5000 makes it 5000.
    */
   public final synchronized long getElapsed() {
      if(this.paused)
         return System.currentTimeMillis() - this.accumulated;
      else
         return this.markTime - this.accumulated;
   }

   public final synchronized void reset() {
      this.paused = false;
      this.accumulated = System.currentTimeMillis();
      this.markTime = this.accumulated;
   }

   /**
    * Repeated pause calls are ignored until resume clears the flag.
    */
   public final synchronized void pause() {
      if(!this.paused) {
         this.accumulated += System.currentTimeMillis() - this.markTime;
         this.paused = true;
      }
   }

   public final synchronized void resume() {
      this.paused = false;
      this.markTime = System.currentTimeMillis();
   }
}

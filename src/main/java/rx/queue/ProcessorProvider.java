/*
 * Supplies a Reactive Streams Processor to callers.
 */
package rx.queue;

import org.reactivestreams.Processor;

public interface ProcessorProvider {
    Processor getProcessor();
}

package rx.queue;

import reactive.Processor;

/**
 * Gives callers a Processor without exposing its source.
 */
public interface ProcessorProvider {
    Processor getProcessor();
}

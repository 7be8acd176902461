/*
 * The scope of a producer coroutine.
 */
package unnamed;

public interface ProducerChannelScope extends ContextHolder {
}

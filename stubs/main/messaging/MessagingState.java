// Stand-in for the messaging SDK's state: whether messaging is ready.
package messaging;

public final class MessagingState {
  public static volatile boolean ready;
}

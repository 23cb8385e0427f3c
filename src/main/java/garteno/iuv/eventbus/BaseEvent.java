/*
 * Base type of the EventBus events; eventType reads 0 until a sender sets it.
 */
package garteno.iuv.eventbus;

/**
 * 所有事件的父类，eventType 区分同一类事件的用途（如 3、4、5401）
 */
public class BaseEvent {

    private int eventType;

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }
}

/*
 * Read-only view of a room status push; RoomInfo implements it.
 */
package model;

/**
 * 一条房间状态推送：房间状态，以及它所说的内容（房间 id）。
 */
public interface CustomMessage {
    int getStatus();

    String getContent();
}

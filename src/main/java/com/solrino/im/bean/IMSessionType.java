package com.solrino.im.bean;

/**
 * Which kind of chat a page holds: a private chat with one user, or a group chat room. The chat
 * presenters send it with each history request.
 */
public enum IMSessionType {
    PRIVATE_SESSION,
    GROUP_SESSION
}

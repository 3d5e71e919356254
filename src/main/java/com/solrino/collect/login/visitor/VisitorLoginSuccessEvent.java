package com.solrino.collect.login.visitor;

/**
 * Posted once a visitor login has stored the visitor id, so that pages reload for the visitor.
 */
public class VisitorLoginSuccessEvent {
}

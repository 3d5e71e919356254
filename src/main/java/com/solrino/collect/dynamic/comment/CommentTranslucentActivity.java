package com.solrino.collect.dynamic.comment;

/**
 * The detail page as it opens from a card with the card transition (PageTransitionManger): the
 * same page as CommentActivity, started without a request code.
 */
public class CommentTranslucentActivity extends CommentActivity {
}

package com.solrino.data.music;

import com.solrino.data.user.DataBaseMarkLevel;

/**
 * The musician mark on a user's avatar.
 */
public class DataMusician extends DataBaseMarkLevel {
}

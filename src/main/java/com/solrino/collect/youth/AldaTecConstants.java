/*
 * Declares an empty public class with no fields or methods.
 */
package com.solrino.collect.youth;

public class AldaTecConstants 
{
}

/*
 * Holds one tab's id, name, count, selected flag, list of Book items and sub-tabs. One constructor
 * takes no arguments; the other sets only id and name, and the count, flag and lists then keep
 * their defaults.
 */
package com.solrino.data.person;

import com.solrino.base.network.BaseData;
import com.solrino.data.read.Book;

import java.util.List;

/**
 * A tab of a user's home page (2 works, 5 bookshelf, ...), with its count, books and sub-tabs.
 */
public class DataPersonalTabList implements BaseData {
    private int id;
    private String name;
    private int quantity;
    private boolean isChoose;
    private List<Book> novelV2RespList;
    private List<DataPersonalSubTabList> subList;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getQuantity() {
        return quantity;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public List<Book> getNovelV2RespList() {
        return novelV2RespList;
    }

    public List<DataPersonalSubTabList> getSubList() {
        return subList;
    }

    /**
     * Java adds no default constructor once another one is declared, so this no-argument
     * constructor has to be written out.
     */
    public DataPersonalTabList() {
    }

    /**
     * Example: new DataPersonalTabList(5, name) gives quantity 0, isChoose false and null lists.
     */
    public DataPersonalTabList(int id, String name) {
        this.id = id;
        this.name = name;
    }
}

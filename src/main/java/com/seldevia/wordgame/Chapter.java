package com.seldevia.wordgame;

/**
 * One row of the level list: the level's name (the part of its data before the first '*') and
 * its number as a string.
 */
public class Chapter {

    private String name;
    private String id;

    public Chapter(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}

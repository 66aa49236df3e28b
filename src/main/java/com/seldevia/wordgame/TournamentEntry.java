/*
 * Holds one row of a ranking list as eight strings that the constructor sets once and the getters
 * read back; with no setters, an entry stays as it was built. Points are kept as text, so sorting
 * or adding them needs a parse first.
 */
package com.seldevia.wordgame;

/**
 * One player of a ranking list: user id,
 * name, tournament level, picture, country, points, gender and rank title, in the order
 * ProfileDialog.populateRankings passes them.
 */
public class TournamentEntry {

    private String userId;
    private String username;
    private String tournament;
    private String imageUrl;
    private String country;
    private String points;
    private String gender;
    private String rank;

    /**
     * All eight parameters are Strings, so passing two of them in the wrong order still compiles;
     * callers must follow this order of fields.
     */
    public TournamentEntry(String userId, String username, String tournament, String imageUrl,
                           String country, String points, String gender, String rank) {
        this.userId = userId;
        this.username = username;
        this.tournament = tournament;
        this.imageUrl = imageUrl;
        this.country = country;
        this.points = points;
        this.gender = gender;
        this.rank = rank;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getTournament() {
        return tournament;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCountry() {
        return country;
    }

    public String getPoints() {
        return points;
    }

    public String getGender() {
        return gender;
    }

    public String getRank() {
        return rank;
    }
}

/*
 * Holds three score totals, score, score_yl and totalscore, plus one ScorelistBean with a time and
 * two score values. Despite its name, scorelist holds a single nested object, not a collection, so
 * it carries at most one entry.
 */
package com.ixrador.laizhegou.ui.bean;

public class IntegralValidityPeriodBean {

    private String score;
    private String score_yl;
    private String totalscore;
    private ScorelistBean scorelist;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getScore_yl() {
        return score_yl;
    }

    public void setScore_yl(String score_yl) {
        this.score_yl = score_yl;
    }

    public String getTotalscore() {
        return totalscore;
    }

    public void setTotalscore(String totalscore) {
        this.totalscore = totalscore;
    }

    public ScorelistBean getScorelist() {
        return scorelist;
    }

    public void setScorelist(ScorelistBean scorelist) {
        this.scorelist = scorelist;
    }

    public static class ScorelistBean {

        private String time;
        /**
         * dg_sore and zg_score are spelled as they stand and their accessors match, so the first
         * one is read through getDg_sore.
         */
        private String dg_sore;
        private String zg_score;

        public String getZg_score() {
            return zg_score;
        }

        public void setZg_score(String zg_score) {
            this.zg_score = zg_score;
        }

        public String getDg_sore() {
            return dg_sore;
        }

        public void setDg_sore(String dg_sore) {
            this.dg_sore = dg_sore;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}

package com.ralvato.you.bean;

import com.google.gson.Gson;

import java.util.Map;

/**
 * Generic reply of the many requests whose Data the caller does not model. Data differs per
 * request (an object, a list, a text or nothing), so it is kept as Gson parsed it; getData reads it
 * as an object.
 */
public class DefaultBean extends BaseBean {

    public Object Data = null;

    /**
     * Data read as an object, or null when the reply's Data is missing or is no JSON object.
     */
    public DefaultData getData() {
        if (!(Data instanceof Map)) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(gson.toJsonTree(Data), DefaultData.class);
    }

    public void setData(Object data) {
        Data = data;
    }

    /**
     * The object form of Data. GameId stays 0 when the reply has none (e.g. no unfinished game).
     */
    public static class DefaultData {
        private int GameId;

        public int getGameId() {
            return GameId;
        }

        public void setGameId(int gameId) {
            GameId = gameId;
        }
    }
}

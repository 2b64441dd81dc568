/*
 * Holds the list of common phrases; each ResultDTO carries one phrase in contents, read through
 * getContents.
 */
package com.talvedor.sample.mvp.model.entity;

import java.util.List;

// Common chat phrases: result[].contents.
public class ImOftenEntity {
    private List<ResultDTO> result;

    public List<ResultDTO> getResult() {
        return result;
    }

    public static class ResultDTO {
        private String contents;

        public String getContents() {
            return contents;
        }
    }
}

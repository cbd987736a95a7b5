/*
 * Serializable Room entity pairing a label with a path; it has no setters, so both fields are only
 * read through its getters.
 */
package com.ixrotra.tool27.model;

import androidx.room.Entity;

import java.io.Serializable;

@Entity
public class LabelEntity implements Serializable {
    private String label;

    private String path;

    public LabelEntity() {
    }

    public String getPath() {
        return path;
    }

    public String getLabel() {
        return label;
    }
}

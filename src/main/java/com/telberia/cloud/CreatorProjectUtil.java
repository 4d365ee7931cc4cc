/*
 * Converts lists of CreatorProject to and from JSON arrays in a format whose date key is
 * modifiedAt, unlike the lastModifiedDate key used by CreatorProject.toJson, so the two formats
 * are not interchangeable. Reading stops at the first element that fails and keeps the earlier
 * ones; writing skips any element that fails and keeps the rest.
 */
package com.telberia.cloud;

import androidx.annotation.Keep;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public final class CreatorProjectUtil {

    public static ArrayList<CreatorProject> fromJsonToArrayList(String json) {
        ArrayList<CreatorProject> projectsList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(json);
            // Required keys are id, name and modifiedAt; missing triggerIndex and index become 0
            // and missing loop becomes true. A failing element is never added because add comes
            // last, so with three elements where the second lacks name the list holds only the
            // first.
            for(int i = 0; i < jsonArray.length(); i++) {
                CreatorProject creatorProject = new CreatorProject();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                creatorProject.setId(jsonObject.getString("id"));
                creatorProject.setName(jsonObject.getString("name"));
                // Goes through the setter so an unparsable date becomes the current time instead
                // of aborting the loop.
                creatorProject.setLastModifiedDate(jsonObject.getString("modifiedAt"));
                creatorProject.setTriggerIndex(jsonObject.optInt("triggerIndex"));
                creatorProject.setImageUrl(jsonObject.optString("imageUrl"));
                creatorProject.setLoop(jsonObject.optBoolean("loop", true));
                creatorProject.setIndex(jsonObject.optInt("index"));
                projectsList.add(creatorProject);
            }
        } catch (JSONException e) {
            e.getMessage();
        }

        return projectsList;
    }

    public static JSONArray toJsonArray(ArrayList<CreatorProject> creatorProjectList) {
        JSONArray jsonArray = new JSONArray();
        for(CreatorProject project: creatorProjectList) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id", project.getId());
                jsonObject.put("name", project.getName());
                jsonObject.put("triggerIndex", project.getTriggerIndex());
                // Formatted in UTC by the shared formatter, matching what setLastModifiedDate
                // parses on the way back.
                jsonObject.put("modifiedAt", project.getLastModifiedDateAsString());
                jsonObject.put("imageUrl", project.getImageUrl());
                jsonObject.put("loop", project.getLoop());
                jsonObject.put("index", project.getIndex());
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.getMessage();
            }
        }

        return jsonArray;
    }
}

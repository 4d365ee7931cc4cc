package com.telberia.device;

import com.telberia.cloud.CreatorProject;

import java.util.ArrayList;

/**
 * List of creator projects.
 */
class SpecificPropertiesListDeltaFirst extends ArrayList<CreatorProject> {

}

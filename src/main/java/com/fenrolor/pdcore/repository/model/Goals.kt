/*
 * Keeps the primary and secondary goal maps, one optional selected primary goal and a list of
 * selected secondary goals.
 */
package com.fenrolor.pdcore.repository.model

data class Goals      (val primaryGoals:MutableMap<String,String>,
                        val primaryGoalSelected:String?,
                        val secondaryGoals:MutableMap<String,String>,
                        val secondaryGoalsSelected:List<String>)

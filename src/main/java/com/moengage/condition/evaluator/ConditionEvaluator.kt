package com.moengage.condition.evaluator

import com.moengage.condition.evaluator.internal.FilterConditionEvaluator
import com.moengage.condition.evaluator.internal.decodeJsonElement
import com.moengage.condition.evaluator.internal.model.AttributeFilter
import com.moengage.condition.evaluator.internal.model.SupportedFilterOperator
import com.moengage.condition.evaluator.internal.toJsonObject
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * [ConditionEvaluator] is used for evaluating if a campaign filter condition is satisfied by the provided
 * tracked event attributes.
 * The class provides a way to evaluate a campaign filter condition against a set of tracked
 * event attributes. It internally checks whether the campaign condition is met or not.
 */
class ConditionEvaluator {
    private val tag = "ConditionEvaluator_ConditionEvaluator"

    /**
     * Evaluates a condition using the provided tracked attributes and filter.
     * @param campaignFilterCondition the filters of the condition to be evaluated
     * @param trackedEventAttributes tracked attributes used in the condition evaluation
     * @return `true` if the condition is true, otherwise `false`
     */
    fun evaluate(campaignFilterCondition: Map<String, Any?>, trackedEventAttributes: Map<String, Any?>): Boolean {
        LoggerHandler.log { "$tag evaluate(): campaignFilterCondition = $campaignFilterCondition, trackedEventAttributes = $trackedEventAttributes" }
        // The map is converted to JSON first so both overloads share one evaluation path.
        return evaluate(campaignFilterCondition.toJsonObject(), trackedEventAttributes.toJsonObject())
    }

    /**
     * Evaluates a condition using the provided tracked attributes and filter.
     * @param campaignFilterCondition the filters of the condition to be evaluated
     * @param trackedEventAttributes tracked attributes used in the condition evaluation
     * @return `true` if the condition is true, otherwise `false`
     */
    fun evaluate(campaignFilterCondition: JsonObject, trackedEventAttributes: JsonObject): Boolean {
        LoggerHandler.log { "$tag evaluate(): campaignFilterCondition = $campaignFilterCondition, trackedEventAttributes = $trackedEventAttributes" }
        try {
            val campaignFilters = campaignFilterCondition["filters"]
            // A missing filters key means there is nothing to check, so the condition passes.
            if (campaignFilters != null && campaignFilters.jsonArray != null) {
                var isMatch = false
                for (campaignFilter in campaignFilters.jsonArray) {
                    // Each entry must be a JSON object; anything else throws and the whole
                    // evaluation returns false.
                    val value: JsonObject = campaignFilter.jsonObject
                    // An entry carrying its own filter_operator is a nested group and recurses;
                    // otherwise it is decoded as a single attribute filter.
                    isMatch = if (value.containsKey("filter_operator")) {
                        evaluateFilters(value, trackedEventAttributes)
                    } else {
                        decodeJsonElement(AttributeFilter.serializer(), value).let {
                            FilterConditionEvaluator(it).evaluate(trackedEventAttributes)
                        }
                    }
                    // The combining operator is read from the outer condition, not the nested
                    // filter; any value other than OR or AND leaves the result as the last
                    // filter's outcome.
                    val filterOperator: String? = campaignFilterCondition["filter_operator"]?.jsonPrimitive?.content
                    // OR short-circuits on the first matching filter.
                    if (filterOperator == SupportedFilterOperator.OR.value && isMatch) {
                        LoggerHandler.log { "$tag evaluate(): success for OR condition" }
                        return true
                    }
                    // AND short-circuits on the first failing filter.
                    if (filterOperator == SupportedFilterOperator.AND.value && !isMatch) {
                        LoggerHandler.log { "$tag evaluate(): Failure for AND condition" }
                        return false
                    }
                }
                // An empty filters list counts as a match; otherwise, after the loop, isMatch
                // holds the last filter's result.
                LoggerHandler.log { "$tag evaluate(): evaluation success? ${campaignFilters.jsonArray.size == 0 || isMatch}" }
                return campaignFilters.jsonArray.size == 0 || isMatch
            }
            LoggerHandler.log { "$tag evaluate(): no campaign filter available" }
            return true
        } catch (th: Throwable) {
            LoggerHandler.log(LogLevel.ERROR, th) { "$tag evaluate(): " }
            return false
        }
    }

    private fun evaluateFilters(campaignFilter: JsonObject, trackedEventAttribute: JsonObject): Boolean {
        LoggerHandler.log { "$tag evaluateFilters(): campaignFilter = $campaignFilter, trackedEventAttribute = $trackedEventAttribute" }
        // A group with data_type targets a nested attribute, so the group is evaluated against
        // each element of that attribute.
        return if (campaignFilter.containsKey("data_type")) {
            val dataType = campaignFilter["data_type"]?.jsonPrimitive?.content
            val attributeName = campaignFilter["name"]?.jsonPrimitive?.content
            // Starts empty so a missing attribute yields no elements and the group fails.
            var attributeValue = JsonArray(emptyList())
            if (trackedEventAttribute.containsKey(attributeName)) {
                // An object attribute is wrapped as a one-element array so both shapes share the
                // loop below.
                if (dataType == "object") {
                    trackedEventAttribute[attributeName]?.jsonObject?.let {
                        attributeValue = JsonArray(attributeValue + it)
                    }
                } else {
                    // For other data types the attribute must be a JSON array; a non-array value
                    // throws and is caught by evaluate.
                    trackedEventAttribute[attributeName]?.jsonArray?.let {
                        attributeValue = it
                    }
                }
            }
            for (value in attributeValue) {
                // Each element must be an object; the group passes if any single element satisfies
                // it.
                if (evaluate(campaignFilter, value.jsonObject)) {
                    LoggerHandler.log { "$tag evaluateFilters(): success" }
                    return true
                }
            }
            LoggerHandler.log { "$tag evaluateFilters(): failed, no matching attribute" }
            false
        } else {
            // Without data_type the group applies to the same attributes as its parent.
            evaluate(campaignFilter, trackedEventAttribute)
        }
    }
}

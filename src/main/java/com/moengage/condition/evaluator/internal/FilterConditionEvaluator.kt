package com.moengage.condition.evaluator.internal

import com.moengage.condition.evaluator.LoggerHandler
import com.moengage.condition.evaluator.internal.evaluators.BoolEvaluator
import com.moengage.condition.evaluator.internal.evaluators.DateEvaluator
import com.moengage.condition.evaluator.internal.evaluators.DoubleArrayEvaluator
import com.moengage.condition.evaluator.internal.evaluators.DoubleEvaluator
import com.moengage.condition.evaluator.internal.evaluators.Evaluator
import com.moengage.condition.evaluator.internal.evaluators.StringArrayEvaluator
import com.moengage.condition.evaluator.internal.evaluators.StringEvaluator
import com.moengage.condition.evaluator.internal.model.AttributeFilter
import com.moengage.condition.evaluator.internal.model.SupportedDataType
import com.moengage.condition.evaluator.internal.model.SupportedOperator
import kotlinx.serialization.json.JsonObject

/**
 * Responsible for evaluating a single filter condition based on provided attributes.
 *
 * Supports various data types and operators for flexible filter evaluations,
 * adapting to different data types such as strings, numbers, booleans, and arrays.
 */
internal class FilterConditionEvaluator(
    private val campaignAttributeFilter: AttributeFilter
) {
    private val tag = "ConditionEvaluator_FilterConditionEvaluator"

    /**
     * Returns an appropriate evaluator for the provided data type.
     *
     * Different data types require different evaluation logic:
     * - [SupportedDataType.STRING]: Used for text values and string comparisons
     * - [SupportedDataType.BOOL]: Used for boolean values
     * - [SupportedDataType.DOUBLE]: Used for numerical values
     * - [SupportedDataType.ARRAY_STRING]: Used for string arrays
     * - [SupportedDataType.ARRAY_DOUBLE]: Used for numerical arrays
     * - [SupportedDataType.DATE]: Used for date-time values
     *
     * @param dataType the expected data type of the evaluated value
     * @return an appropriate [Evaluator] implementation
     */
    private fun getDataTypeEvaluator(dataType: SupportedDataType): Evaluator {
        // Each call builds a new evaluator; the exhaustive when forces a branch for every data
        // type.
        return when (dataType) {
            SupportedDataType.STRING -> StringEvaluator()

            SupportedDataType.BOOL -> BoolEvaluator()

            SupportedDataType.DOUBLE -> DoubleEvaluator()

            SupportedDataType.ARRAY_STRING -> StringArrayEvaluator()

            SupportedDataType.ARRAY_DOUBLE -> DoubleArrayEvaluator()

            SupportedDataType.DATE -> DateEvaluator()

        }
    }

    /**
     * Evaluates whether the trackedEventAttribute matches the attribute filter.
     *
     * Depending on the provided filter operator, the method determines if:
     * - The filter is satisfied.
     * - The filter condition should evaluate based on the negation flag.
     *
     * @param trackedEventAttribute the JSON object containing the event attributes to be evaluate.
     * @return `true` if the attribute matches the filter conditions; otherwise, `false`.
     */
    fun evaluate(trackedEventAttribute: JsonObject?): Boolean {
        LoggerHandler.log { "$tag evaluate(): $trackedEventAttribute" }

        // If the tracked attributes are null, the result is the filter's negate flag
        if (trackedEventAttribute == null) {
            LoggerHandler.log { "$tag evaluate(): tracked attribute filter null with negate ${campaignAttributeFilter.negate}" }
            // With no attributes at all, a negated filter passes and a plain one fails, whatever
            // its operator.
            return campaignAttributeFilter.negate
        }

        // Retrieve the attribute value based on the name from the tracked attribute
        val attributeValue = trackedEventAttribute.get(campaignAttributeFilter.name)
        if (attributeValue == null) {
            LoggerHandler.log { "$tag evaluate(): no value exist for ${campaignAttributeFilter.name}" }
            // A missing attribute passes only for a negated EXISTS filter, that is "does not
            // exist"; every other filter, negated or not, fails here rather than reaching the
            // negation below.
            return campaignAttributeFilter.operator == SupportedOperator.EXISTS && campaignAttributeFilter.negate
        }

        // Determine whether the filter condition is satisfied using the evaluator for the `dataType`;
        // without a `dataType` the filter is not satisfied
        val isFilterSatisfied = campaignAttributeFilter.dataType?.let {
            // The evaluator gets the raw JSON element, so type handling is up to the chosen
            // evaluator.
            getDataTypeEvaluator(it).evaluate(campaignAttributeFilter, attributeValue)
        } ?: false

        LoggerHandler.log { "$tag evaluate(): isFilterSatisfied = $isFilterSatisfied, negate = ${campaignAttributeFilter.negate}" }

        // Negate the result when the negate flag is set
        return if (campaignAttributeFilter.negate) !isFilterSatisfied else isFilterSatisfied
    }
}

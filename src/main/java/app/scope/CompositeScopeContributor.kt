/*
 * Fans each scope call out to every element of x_2.b in iteration order, casting each element to
 * CompositeScopeContributor, so an element of any other type throws ClassCastException. The add
 * methods let every delegate append to the caller's result, the collect methods gather each
 * delegate's list into a new one, and transformProperty chains the delegates one after another.
 */
package app.scope

import Ac.f
import C.i
import metadata.filter.e_2
import ec.I
import yb.w_2
import yb.x_2

/**
 * Forwards every call to each contributor yielded by [x_2.b].
 */
class CompositeScopeContributor : ScopeContributor {

    override fun addFunctions(
        thisDescriptor: e_2,
        result: ArrayList<Any?>,
        context: i,
    ) {
        // All delegates write into the same result list, so later delegates see what earlier ones
        // added.
        for (delegate in x_2.b) {
            (delegate as CompositeScopeContributor).addFunctions(thisDescriptor, result, context)
        }
    }

    /**
     * Same fan-out as addFunctions, with the name passed unchanged to every delegate.
     */
    override fun addFunctionsByName(
        thisDescriptor: e_2,
        name: f,
        result: ArrayList<Any?>,
        context: i,
    ) {
        for (delegate in x_2.b) {
            (delegate as CompositeScopeContributor).addFunctionsByName(thisDescriptor, name, result, context)
        }
    }

    override fun addPropertiesByName(
        thisDescriptor: e_2,
        name: f,
        result: zb.c_2,
        context: i,
    ) {
        for (delegate in x_2.b) {
            (delegate as CompositeScopeContributor).addPropertiesByName(thisDescriptor, name, result, context)
        }
    }

    override fun addNestedClassesByName(
        thisDescriptor: e_2,
        name: f,
        result: ArrayList<Any?>,
        context: i,
    ) {
        for (delegate in x_2.b) {
            (delegate as CompositeScopeContributor).addNestedClassesByName(thisDescriptor, name, result, context)
        }
    }

    override fun collectFunctions(
        thisDescriptor: e_2,
        context: i,
    ): ArrayList<Any?> {
        // A new list on each call, and it stays empty when x_2.b yields nothing.
        val result = ArrayList<Any?>()
        for (delegate in x_2.b) {
            w_2.e0((delegate as CompositeScopeContributor).collectFunctions(thisDescriptor, context), result)
        }
        return result
    }

    override fun collectProperties(
        thisDescriptor: e_2,
        context: i,
    ): ArrayList<Any?> {
        val result = ArrayList<Any?>()
        for (delegate in x_2.b) {
            w_2.e0((delegate as CompositeScopeContributor).collectProperties(thisDescriptor, context), result)
        }
        return result
    }

    override fun collectNestedClassifiers(
        thisDescriptor: e_2,
        context: i,
    ): ArrayList<Any?> {
        val result = ArrayList<Any?>()
        for (delegate in x_2.b) {
            w_2.e0((delegate as CompositeScopeContributor).collectNestedClassifiers(thisDescriptor, context), result)
        }
        return result
    }

    // Transformation

    override fun transformProperty(
        thisDescriptor: e_2?,
        propertyDescriptor: I,
        context: i,
    ): I {
        // Each delegate receives the previous delegate's output: with delegates A then B the
        // result is B(A(p)), and with none the input comes back unchanged.
        var transformed = propertyDescriptor
        for (delegate in x_2.b) {
            transformed = (delegate as CompositeScopeContributor).transformProperty(thisDescriptor, transformed, context)
        }
        return transformed
    }
}

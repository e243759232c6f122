// Stand-in for kotlin-reflect's ClassDataFinder (R8 name Nc.e_2, the app's shrunk copy): x(classId) finds a class's data.
package Nc

interface e_2 {
    fun x(classId: Ac.b_2): d_2?
}

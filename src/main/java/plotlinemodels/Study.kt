package plotlinemodels

/** A Plotline study (survey) as configured on the dashboard, by [id]. */
class Study(val id: String)

package y7

/** OneSignal's database provider, holding its main database (os). */
class b_2(val os: d_2) : x7.d_2

#!/usr/bin/env python3
"""Lists the layouts' likely placement faults (issue 36): a LinearLayout of several views with no orientation, a view
that takes the whole of a LinearLayout's length ahead of others, three or more views with no place of their own in a
frame, relative or constraint layout, views on the same spot (they lie on top of each other), and a shown control (an
id naming a button, close, back, send...) with no word that no code sets, or no picture or background at wrap_content
(0 px).  Usage: python3 tools/layout-check.py [res dir] [java dir]"""
import os, re, sys, xml.etree.ElementTree as ET

A = '{http://schemas.android.com/apk/res/android}'
APP = '{http://schemas.android.com/apk/res-auto}'
FRAMES = ('FrameLayout', 'RelativeLayout', 'ConstraintLayout', 'CoordinatorLayout', 'MaterialCardView', 'CardView')
RELATIVE = ('layout_below', 'layout_above', 'layout_toEndOf', 'layout_toStartOf', 'layout_toRightOf', 'layout_toLeftOf',
            'layout_alignParentBottom', 'layout_alignParentEnd', 'layout_alignParentRight', 'layout_centerInParent',
            'layout_centerVertical', 'layout_centerHorizontal', 'layout_alignTop', 'layout_alignBottom', 'layout_alignEnd',
            'layout_alignStart', 'layout_alignBaseline', 'layout_alignParentTop', 'layout_alignParentStart')


def shown(e):
    return e.get(A + 'visibility') not in ('gone', 'invisible') and not e.tag.endswith(('Flow', 'Barrier', 'Guideline', 'Group'))


def placed(e, referenced, frame):
    name = (e.get(A + 'id') or '').split('/')[-1]
    if name in referenced or (frame and (e.get(A + 'layout_gravity') or e.get(A + 'layout_marginTop'))):
        return True
    if any(k.startswith(APP + 'layout_constraint') or k.startswith(APP + 'layout_behavior') or k.startswith(APP + 'layout_anchor') for k in e.attrib):
        return True
    return any(e.get(A + r) for r in RELATIVE)


def camel(name):
    parts = name.split('_')
    return parts[0] + ''.join(p[:1].upper() + p[1:] for p in parts[1:])


def wordless(e, code):
    """A shown control with no word (none in the layout, none set by code), or an image with nothing to show."""
    name = (e.get(A + 'id') or '').split('/')[-1]
    if not re.search(r'btn|button|close|back|send|valid|submit|cta', name, re.I) or e.get(A + 'visibility') == 'gone' \
            or e.get('{http://schemas.android.com/tools}viewBindingIgnore'):
        return None
    names = [camel(name)] + re.findall(r'(\w+) = [^\n]*R\.id\.%s\b' % name, code)
    tag = e.tag.split('.')[-1]
    if 'Text' in tag or tag.endswith('Button'):
        if e.get(A + 'text') is None and e.get(A + 'hint') is None and not e.get(A + 'background') \
                and not any(re.search(r'\b%s\)?\s*\.(text\s*=|setText)' % n, code) for n in names):
            return '#%s has no word, and no code sets one' % name
    elif ('Image' in tag or tag == 'View') and not e.get(A + 'src') and not e.get(A + 'background') \
            and e.get(A + 'layout_width') == 'wrap_content' and any(re.search(r'\b%s\)?\s*\.(setOnClick|onSafeClick)' % n, code) for n in names):
        return '#%s is wrap_content with no picture or background (0 px)' % name
    return None


def check(path, code=''):
    faults = []
    for g in ET.parse(path).getroot().iter():
        if code and wordless(g, code):
            faults.append(wordless(g, code))
        kids = [k for k in g if shown(k)]
        tag = g.tag.split('.')[-1]
        if tag in ('LinearLayout', 'LinearLayoutCompat') and len(kids) > 1:
            vertical = g.get(A + 'orientation') == 'vertical'
            if g.get(A + 'orientation') is None:
                faults.append('%s: LinearLayout with no orientation' % (g.get(A + 'id') or g.tag))
            size = A + ('layout_height' if vertical else 'layout_width')
            for k in kids[:-1]:
                if k.get(size) in ('match_parent', 'fill_parent') and not k.get(A + 'layout_weight'):
                    faults.append('%s: %s takes the whole length ahead of others' % (g.get(A + 'id') or g.tag, k.get(A + 'id') or k.tag))
        elif tag.endswith(FRAMES):
            referenced = set()
            for k in g:
                referenced.update((k.get(APP + 'constraint_referenced_ids') or '').split(','))
            anchors = {}
            for k in kids:
                if not placed(k, referenced, False) or (k.get(A + 'id') or '').split('/')[-1] in referenced:
                    continue
                spot = tuple(sorted((n.split('}')[-1], v) for n, v in k.attrib.items() if n.split('}')[-1].startswith(
                    ('layout_constraint', 'layout_margin', 'layout_gravity', 'layout_align', 'layout_below', 'layout_above', 'layout_to', 'layout_center'))))
                anchors.setdefault(spot, []).append((k.get(A + 'id') or k.tag).split('/')[-1])
            for same in anchors.values():
                if len(same) >= 2:
                    faults.append('%s: %s lie on the same spot' % (g.get(A + 'id') or g.tag, ' '.join(same)))
            loose = [k for k in kids if not placed(k, referenced, tag.endswith(('FrameLayout', 'CardView')))]
            if len(loose) >= 3:
                faults.append('%s: %d views with no place: %s' % (g.get(A + 'id') or g.tag, len(loose),
                              ' '.join((k.get(A + 'id') or k.tag).split('/')[-1] for k in loose)))
    return faults


if __name__ == '__main__':
    res = sys.argv[1] if len(sys.argv) > 1 else 'src/main/res'
    code = ''
    for root, _, files in os.walk(sys.argv[2] if len(sys.argv) > 2 else 'src/main/java'):
        code += ''.join(open(os.path.join(root, f), errors='replace').read() for f in files if f.endswith(('.kt', '.java')))
    for d in sorted(os.listdir(res)):
        if d.startswith('layout'):
            for f in sorted(os.listdir(os.path.join(res, d))):
                for fault in check(os.path.join(res, d, f), code):
                    print('%s/%s: %s' % (d, f, fault))
